/*
 * Configures which companies may use each visa code. Incoming rows are first checked one by one
 * against existing VsCodeCompany records and only then saved. A row for the root company code from
 * AppConfig goes to a global insert. Any other row is expanded through the VsLevel hierarchy into
 * the company plus all its lower units, and that list is inserted under the visa code and name.
 * Each value this class splices into SQL text directly passes through escapeSqlLiteral first.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.dto.custom.ComConfigDto;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.control.viewhelper.VsComConfigViewHelper;
import com.sylarix.visa.ui.model.ComConfigGlobalinsertCommand;
import com.sylarix.visa.ui.model.ComConfigInsertCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyDeleteCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyUpdateCommand;
import com.sylarix.visa.ui.model.VsLevelRecursionDownCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UIVsComConfigAction {
    public UIVsComConfigAction() {
    }

    /**
     * Returns one page of VsCodeCompany rows matching the raw condition text; pageNo and
     * rowsPerPage go to the command unchanged.
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        VsCodeCompanyFindByConditionsCommand vsCodeCompanyFindByConditionsCommand = new VsCodeCompanyFindByConditionsCommand(conditions, pageNo, rowsPerPage);
        return (PageRecord) vsCodeCompanyFindByConditionsCommand.execute();
    }

    /**
     * Expands the row's company into itself plus every lower unit via requestToComCode, then
     * inserts one configuration covering that whole list under this visa code and name. The
     * argument is returned as given.
     */
    public VsCodeCompanyDto inputSave(VsCodeCompanyDto vsCodeCompanyDto) throws SQLException, Exception {
        UIVsComConfigAction uIVsComConfigAction = new UIVsComConfigAction();
        List lowerComCodeList = uIVsComConfigAction.requestToComCode(vsCodeCompanyDto);
        String visacode = vsCodeCompanyDto.getVisaCode();
        String visaname = vsCodeCompanyDto.getVisaName();
        ComConfigDto comConfigDto = new ComConfigDto();
        comConfigDto.setComCodeList(lowerComCodeList);
        comConfigDto.setVisacode(visacode);
        comConfigDto.setVisaname(visaname);
        ComConfigInsertCommand comConfigCommand = new ComConfigInsertCommand(comConfigDto);
        comConfigCommand.execute();
        return vsCodeCompanyDto;
    }

    public PageRecord findConditions(String conditions) throws Exception {
        VsCodeCompanyFindByConditionsCommand vsCodeCompanyFindByConditionsCommand = new VsCodeCompanyFindByConditionsCommand(conditions);
        return (PageRecord) vsCodeCompanyFindByConditionsCommand.execute();
    }

    public VsCodeCompanyDto findByCodeCompany(String visaCode, String comCode) throws Exception {
        VsCodeCompanyFindByPrimaryKeyCommand vsCodeCompanyFindByPrimaryKeyCommand = new VsCodeCompanyFindByPrimaryKeyCommand(visaCode, comCode);
        return (VsCodeCompanyDto) vsCodeCompanyFindByPrimaryKeyCommand.execute();
    }

    public VsCodeCompanyDto deleteCodeCompany(String visaCode, String comCode) throws Exception {
        VsCodeCompanyDeleteCommand vsCodeCompanyDeleteCommand = new VsCodeCompanyDeleteCommand(visaCode, comCode);
        return (VsCodeCompanyDto) vsCodeCompanyDeleteCommand.execute();
    }

    /**
     * Returns the same dto it was given; the command's own result is discarded.
     */
    public VsCodeCompanyDto updateCodeCompany(VsCodeCompanyDto vsCodeCompanyDto) throws SQLException, Exception {
        VsCodeCompanyUpdateCommand vsCodeCompanyUpdateCommand = new VsCodeCompanyUpdateCommand(vsCodeCompanyDto);
        vsCodeCompanyUpdateCommand.execute();
        return vsCodeCompanyDto;
    }

    /**
     * 获取视图消息。
     *
     * @param collection        VsCodeCompany表数据集合
     * @param httpServletRequest 访问请求
     * @return 返回结果
     * @throws Exception 统一异常
     */
    public String getInputMessage(Collection collection, HttpServletRequest httpServletRequest) throws Exception {
        // Stays "fail" for an empty collection, because both the check loop and the save loop then
        // run zero times.
        String forward = "fail";
        boolean allExist = true;
        int rowNo = 0;
        Iterator it = collection.iterator();
        UIVsComConfigAction uIVsComConfigAction = new UIVsComConfigAction();
        while (it.hasNext()) {
            VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();

            vsCodeCompanyDto = (VsCodeCompanyDto) it.next();
            rowNo++;
            // codeCompanyExsit either returns true or throws UserException, so one row whose visa
            // code is already set for the root company aborts the whole batch before anything is
            // saved.
            boolean exist = uIVsComConfigAction.codeCompanyExsit(vsCodeCompanyDto, rowNo, collection,
                    httpServletRequest);
            if (exist) {
                continue;
            } else {
                VsComConfigViewHelper vsComConfigViewHelper = new VsComConfigViewHelper();
                vsComConfigViewHelper.setOperateType("inputSave");
                forward = "input";
                allExist = false;
                break;
            }
        }
        // Saving starts only after every row passed the check, so an error on row 3 leaves rows 1
        // and 2 unsaved as well.
        if (allExist) {
            Iterator iter = collection.iterator();
            while (iter.hasNext()) {
                VsCodeCompanyDto vscodeCompanyDto = new VsCodeCompanyDto();
                vscodeCompanyDto = (VsCodeCompanyDto) iter.next();
                // A root-company row is saved as a global configuration with no expansion to lower
                // units; forward becomes "success" even if it is the only row.
                if (vscodeCompanyDto.getComCode().equals(AppConfig.get("sysconst.ROOTCOMCODE"))) {
                    saveGlobalComCode(vscodeCompanyDto);
                    forward = "success";
                    continue;
                }
                // Any other row is expanded and inserted; a null result returns "fail" at once,
                // and rows saved before it stay saved.
                if (uIVsComConfigAction.inputSave(vscodeCompanyDto) == null) {
                    forward = "fail";
                    return forward;
                }
                forward = "success";

            }
        }
        return forward;
    }

    /**
     * 检查单证是否已配置为全辖，已配置则抛出异常。
     *
     * @param vsCodeCompanyDto   VsCodeCompany表数据传输对象
     * @param rowNo              行号
     * @param collection         对象集合
     * @param httpServletRequest 访问请求
     * @return 返回值
     * @throws Exception 统一异常
     */
    public boolean codeCompanyExsit(VsCodeCompanyDto vsCodeCompanyDto, int rowNo, Collection collection, HttpServletRequest httpServletRequest)
            throws Exception {
        // Loads at most 10000 existing rows for this visa code (page 1) and inspects only their
        // company codes; the incoming row's comCode is overwritten in the loop and plays no part
        // in the test.
        VsComConfigViewHelper vsComConfigViewHelper = new VsComConfigViewHelper();
        UIVsComConfigAction uIVsComConfigAction = new UIVsComConfigAction();
        List comCodeList = new ArrayList();
        String visaCode = vsCodeCompanyDto.getVisaCode();
        String comCode = vsCodeCompanyDto.getComCode();
        // Quotes are doubled, so visa code A'1 becomes the literal 'A''1'.
        String conditions = "visaCode = " + "'" + escapeSqlLiteral(visaCode) + "'";
        PageRecord pageRecord = uIVsComConfigAction.findByConditions(conditions, 1, 10000);
        Collection coll = pageRecord.getResult();
        if (coll != null) {
            Iterator it = coll.iterator();
            while (it.hasNext()) {
                vsCodeCompanyDto = (VsCodeCompanyDto) it.next();
                comCode = vsCodeCompanyDto.getComCode();
                if (comCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))) {
                    throw new UserException(-98, -9999, "UIVsComConfigAction", "第　" + rowNo + " 行单证已经是全辖,请不要在重新配置");
                }

            }
        }

        // Reached when no existing row has the root company code, including when the query returns
        // a null result.
        return true;
    }

    /**
     * Builds the list-page filter from request parameters visaCode and comCode, both with datatype
     * code "0", through UIQueryAction, then limits rows to those entered by the session user or
     * configured for the root company.
     */
    public String getConditions(HttpServletRequest httpServletRequest) throws Exception {
        String[] parameters = new String[2];
        String[] datatypes = new String[2];
        String[] tags = new String[2];
        String[] values = new String[2];
        String comcode = (String) httpServletRequest.getSession().getAttribute("InvoiceComCode");
        String globalcode = AppConfig.get("sysconst.ROOTCOMCODE");
        String usercode = (String) httpServletRequest.getSession().getAttribute("UserCode");
        String conditions = "";
        int index = 0;
        UIQueryAction uiQueryAction = new UIQueryAction();
        parameters[index] = "visaCode";
        datatypes[index++] = "0";
        parameters[index] = "comCode";
        datatypes[index] = "0";
        tags = uiQueryAction.getTags(httpServletRequest, parameters);
        values = uiQueryAction.getValues(httpServletRequest, parameters);
        conditions = uiQueryAction.getConditions(httpServletRequest, parameters, datatypes, tags, values);
        // usercode comes from session attribute UserCode; if it is absent, escapeSqlLiteral
        // returns null and string concatenation writes the literal 'null'.
        conditions = conditions + "AND (operatorCode = " + "'" + escapeSqlLiteral(usercode) + "'" + "or " + " comcode = " + "'" + escapeSqlLiteral(globalcode) + "'" + ")";
        return conditions;
    }

    /**
     * 检验开始机构，获得全部下级机构机构代码。
     *
     * @param codeCompanyDto VsCodeCompany表数据传输对象
     * @return 机构代码列表
     * @throws Exception 统一异常
     */
    public List requestToComCode(VsCodeCompanyDto codeCompanyDto) throws Exception {
        // Returns the given row first, then one new row per unit found below the company's
        // starting units; new rows carry unit code and name plus the original operator code and
        // date, but no visa code, which inputSave supplies separately.
        VsCodeCompanyDto codecompanyDto = null;
        String conditions = "";
        String comcode = codeCompanyDto.getComCode();
        ArrayList codecompanyList = new ArrayList();
        Collection collection = new ArrayList();
        UIVsLevelAction uiVsLevelAction = new UIVsLevelAction();
        // 递归向下查询机构信息
        String dbType = SysConfig.getProperty("DBTYPE");
        // DBTYPE must be set. DB2 walks the hierarchy with a recursive WITH query; any other value
        // uses a START WITH / CONNECT BY condition run through UIVsLevelAction.
        if (dbType.equals("DB2")) {
            // Anchor rows are type '0' units listed in VsInvoiceLevel for the company; each
            // recursive step adds type '0' units whose comcode is a unit already found, skipping a
            // unit equal to its parent's comcode.
            String db2RecursionDown = "WITH temptable(COMCODE,Unitcode,unitname) AS ( SELECT root.COMCODE,root.Unitcode,root.unitname FROM VsLevel root "
                + "  WHERE root.unitcode in (  select unitcode from VsInvoiceLevel where comcode = '"
                + escapeSqlLiteral(comcode)
                + "') AND root.unittype = '0' UNION   ALL "
                + "  SELECT sub.COMCODE, sub.Unitcode,sub.unitname "
                + "  FROM VsLevel sub, temptable super "
                + "  WHERE super.Unitcode =  sub.Comcode"
                + "  AND sub.Unitcode <>  super.Comcode"
                + "   AND sub.unittype = '0'  ) "
                + " SELECT unitcode FROM temptable ORDER BY ComCode";
            VsLevelRecursionDownCommand vsLevelRecursionDownCommand = new VsLevelRecursionDownCommand(db2RecursionDown);
            collection = (Collection) vsLevelRecursionDownCommand.executeCommand();
        } else {
            conditions = "unittype = '0' Start With unitcode in (select unitcode from VsInvoiceLevel where comcode = "
                + "'" + escapeSqlLiteral(comcode) + "'" + " AND unitcode!=comcode) Connect By Prior unitcode = comcode and unitcode!=comcode ";
            collection = uiVsLevelAction.findByCondition(conditions);
        }
        // The original row goes in before the children, so the list holds at least one entry even
        // when no lower unit exists.
        codecompanyList.add(codeCompanyDto);
        Iterator it_VsLevelDto = collection.iterator();
        VsLevelDto vsLevelDto = null;
        while (it_VsLevelDto.hasNext()) {
            codecompanyDto = new VsCodeCompanyDto();
            vsLevelDto = (VsLevelDto) it_VsLevelDto.next();
            codecompanyDto.setComCode(vsLevelDto.getUnitCode());
            codecompanyDto.setComName(vsLevelDto.getUnitName());
            codecompanyDto.setOperatorCode(codeCompanyDto.getOperatorCode());
            codecompanyDto.setOperateDate(codeCompanyDto.getOperateDate());
            codecompanyList.add(codecompanyDto);
        }
        return codecompanyList;
    }

    /**
     * 保存全辖机构发票
     *
     * @param codeCompanyDto VsCodeCompany表数据传输对象
     * @throws Exception 统一异常
     */
    public void saveGlobalComCode(VsCodeCompanyDto codeCompanyDto) throws Exception {
        ComConfigGlobalinsertCommand globalComConfigCommand = new ComConfigGlobalinsertCommand(codeCompanyDto);
        globalComConfigCommand.execute();
    }

    /**
     * Doubles each single quote so the value stays inside one SQL string literal: O'K becomes
     * O''K. A null value is returned as null.
     */
    private static String escapeSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("'", "''");
    }
}
