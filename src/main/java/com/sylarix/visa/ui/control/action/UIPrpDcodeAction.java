/*
 * Maintains rows of the prpDcode code table from web requests: listing, paging, viewing,
 * inserting, updating and deleting entries within a code type. Request parameters become either a
 * PrpDcodeDto (generateDto) for insert and update, or a SQL condition string (generateConditions)
 * for listing. Each operation runs one command per row. query stores a new PrpDuserDto in the
 * session as "user" and records the condition and paging under the key "prpDcode"; queryContinue
 * reads that back, so query must have run in the same session first. Views read the attributes fm,
 * prpDcodeOverview, prpDcodeDto and prpDcodeCodeType.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.platform.dto.domain.PrpDtypeDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.sysframework.web.view.AbstractForm;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.PrpDcodeDeleteCommand;
import com.sylarix.visa.ui.model.PrpDcodeFindByConditionsCommand;
import com.sylarix.visa.ui.model.PrpDcodeFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.PrpDcodeInsertCommand;
import com.sylarix.visa.ui.model.PrpDcodeUpdateCommand;
import com.sylarix.visa.ui.model.PrpDtypeFindByPrimaryKeyCommand;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class UIPrpDcodeAction extends BaseProcessAction {
    /**
     * Copies each form field one-to-one into a new DTO; permitRiskCode is set here but does not
     * take part in generateConditions.
     */
    public PrpDcodeDto generateDto(HttpServletRequest request) throws Exception {
        ParamUtils paramUtils = new ParamUtils(request);
        String prpDcodeCodeType = paramUtils.getParameter("prpDcodeCodeType");
        String prpDcodeCodeCode = paramUtils.getParameter("prpDcodeCodeCode");
        String prpDcodeCodeCName = paramUtils.getParameter("prpDcodeCodeCName");
        String prpDcodeCodeEName = paramUtils.getParameter("prpDcodeCodeEName");
        String prpDcodeNewCodeCode = paramUtils.getParameter("prpDcodeNewCodeCode");
        String prpDcodeValidStatus = paramUtils.getParameter("prpDcodeValidStatus");
        String prpDcodeFlag = paramUtils.getParameter("prpDcodeFlag");
        String permitRiskCode = paramUtils.getParameter("permitRiskCode");

        PrpDcodeDto prpDcodeDto = new PrpDcodeDto();
        prpDcodeDto.setCodeType(prpDcodeCodeType);
        prpDcodeDto.setCodeCode(prpDcodeCodeCode);
        prpDcodeDto.setCodeCName(prpDcodeCodeCName);
        prpDcodeDto.setCodeEName(prpDcodeCodeEName);
        prpDcodeDto.setNewCodeCode(prpDcodeNewCodeCode);
        prpDcodeDto.setValidStatus(prpDcodeValidStatus);
        prpDcodeDto.setFlag(prpDcodeFlag);
        prpDcodeDto.setPermitRiskCode(permitRiskCode);

        return prpDcodeDto;
    }

    public String generateConditions(HttpServletRequest request) throws Exception {
        ParamUtils paramUtils = new ParamUtils(request);
        String prpDcodeCodeType = paramUtils.getParameter("prpDcodeCodeType");
        String prpDcodeCodeCode = paramUtils.getParameter("prpDcodeCodeCode");
        String prpDcodeCodeCName = paramUtils.getParameter("prpDcodeCodeCName");
        String prpDcodeCodeEName = paramUtils.getParameter("prpDcodeCodeEName");
        String prpDcodeNewCodeCode = paramUtils.getParameter("prpDcodeNewCodeCode");
        String prpDcodeValidStatus = paramUtils.getParameter("prpDcodeValidStatus");
        String prpDcodeFlag = paramUtils.getParameter("prpDcodeFlag");

        // Starting from 1=1 gives a valid condition before any fragments are added; each field's
        // fragment from SqlUtils.convertString is then appended in a fixed order.
        String conditions = "1=1";
        conditions += SqlUtils.convertString("prpDcode.CodeType", prpDcodeCodeType);
        conditions += SqlUtils.convertString("prpDcode.CodeCode", prpDcodeCodeCode);
        conditions += SqlUtils.convertString("prpDcode.CodeCName", prpDcodeCodeCName);
        conditions += SqlUtils.convertString("prpDcode.CodeEName", prpDcodeCodeEName);
        conditions += SqlUtils.convertString("prpDcode.NewCodeCode", prpDcodeNewCodeCode);
        conditions += SqlUtils.convertString("prpDcode.ValidStatus", prpDcodeValidStatus);
        conditions += SqlUtils.convertString("prpDcode.Flag", prpDcodeFlag);
        return conditions;
    }

    public void delete(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        ParamUtils paramUtils = new ParamUtils(request);
        String[] myselect = paramUtils.getParameterValues("checkboxSelect");
        String[] prpDcodeCodeTypes = paramUtils.getParameterValues("prpDcodeCodeType");
        String[] prpDcodeCodeCodes = paramUtils.getParameterValues("prpDcodeCodeCode");
        // checkboxSelect values are row indices into the parallel codeType and codeCode arrays,
        // e.g. checkboxSelect ["2"] deletes the pair at index 2; each pair runs its own delete
        // command, so a failure stops the loop after earlier deletes have already executed.
        for (int i = 0; i < myselect.length; i++) {
            String prpDcodeCodeType = prpDcodeCodeTypes[Integer.parseInt(myselect[i])];
            String prpDcodeCodeCode = prpDcodeCodeCodes[Integer.parseInt(myselect[i])];
            PrpDcodeDeleteCommand command = new PrpDcodeDeleteCommand(prpDcodeCodeType, prpDcodeCodeCode);
            command.execute();
        }
        // getParameter returns the first submitted codeType, which lets the next page return to
        // the same code type.
        request.setAttribute("prpDcodeCodeType", request.getParameter("prpDcodeCodeType"));
    }

    public void insert(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        PrpDcodeDto prpDcodeDto = generateDto(request);
        PrpDcodeInsertCommand command = new PrpDcodeInsertCommand(prpDcodeDto);
        command.execute();
    }

    public void prepareInsert(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        // An empty DTO gives the insert form blank fields.
        PrpDcodeDto prpDcodeDto = new PrpDcodeDto();
        request.setAttribute("prpDcodeDto", prpDcodeDto);
        request.setAttribute("prpDcodeCodeType", request.getParameter("prpDcodeCodeType"));
    }

    public void prepareQuery(HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Looks up the code type so its description can label the query page.
        PrpDtypeFindByPrimaryKeyCommand prpDtypeFindByPrimaryKeyCommand = new PrpDtypeFindByPrimaryKeyCommand(request.getParameter("prpDcodeCodeType"));
        PrpDtypeDto prpDtypeDto = (PrpDtypeDto) prpDtypeFindByPrimaryKeyCommand.execute();
        request.setAttribute("prpDcodeCodeTypeName", prpDtypeDto.getCodeTypeDesc());
        request.setAttribute("prpDcodeDto", new PrpDcodeDto());
        request.setAttribute("prpDcodeCodeType", request.getParameter("prpDcodeCodeType"));
    }

    public void prepareUpdate(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        ParamUtils paramUtils = new ParamUtils(request);
        String[] myselect = paramUtils.getParameterValues("checkboxSelect");
        String[] prpDcodeCodeTypes = paramUtils.getParameterValues("prpDcodeCodeType");
        String[] prpDcodeCodeCodes = paramUtils.getParameterValues("prpDcodeCodeCode");
        // Only the first selected row is loaded, even if several boxes are ticked.
        String prpDcodeCodeType = prpDcodeCodeTypes[Integer.parseInt(myselect[0])];
        String prpDcodeCodeCode = prpDcodeCodeCodes[Integer.parseInt(myselect[0])];
        PrpDcodeFindByPrimaryKeyCommand command = new PrpDcodeFindByPrimaryKeyCommand(prpDcodeCodeType, prpDcodeCodeCode);
        PrpDcodeDto prpDcodeDto = (PrpDcodeDto) command.execute();
        // Copies validStatus into the prpDcodeValidStatus field, which the update form reads.
        prpDcodeDto.setPrpDcodeValidStatus(prpDcodeDto.getValidStatus());
        request.setAttribute("prpDcodeDto", prpDcodeDto);
        request.setAttribute("prpDcodeCodeType", request.getParameter("prpDcodeCodeType"));
    }

    public void query(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        // Replaces any existing session user with a fresh object each time, which then carries the
        // current query state for queryContinue.
        PrpDuserDto user = new PrpDuserDto();
        session.setAttribute("user", user);

        ParamUtils paramUtils = new ParamUtils(request);
        // Page number defaults to 1; the page size comes from the sysconst.ROWS_PERPAGE setting
        // and throws NumberFormatException if that setting is not numeric.
        int pageNo = paramUtils.getIntParameter("pageNo", 1);
        int rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
        String conditions = generateConditions(request);

        // Saves the condition and paging under the key prpDcode so later paging can repeat the
        // same filter.
        user.setQueryCondition("prpDcode", conditions, pageNo, rowsPerPage);
        PrpDcodeFindByConditionsCommand command = new PrpDcodeFindByConditionsCommand(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = (PageRecord) command.execute();
        request.setAttribute("fm", new AbstractForm(pageRecord));
        request.setAttribute("prpDcodeOverview", pageRecord.getResult());
        request.setAttribute("prpDcodeCodeType", request.getParameter("prpDcodeCodeType"));
        PageDto pageDto = new PageDto();
        request.setAttribute("pageDto", pageDto);
    }

    public Collection findByConditions(String conditions) throws Exception {
        // Passes 0 for both page number and page size and returns only the result collection of
        // the PageRecord.
        PrpDcodeFindByConditionsCommand command = new PrpDcodeFindByConditionsCommand(conditions, 0, 0);
        PageRecord pageRecord = (PageRecord) command.execute();
        return pageRecord.getResult();
    }

    public void queryContinue(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        ParamUtils paramUtils = new ParamUtils(request);
        String conditions = "1=1";
        // Reuses the saved condition only if the last query was a prpDcode query; otherwise it
        // falls back to 1=1. A missing session user causes a NullPointerException here.
        if (user.getQueryCondition().getQueryKey().equals("prpDcode")) {
            conditions = user.getQueryCondition().getConditions();
        }
        // Request values for page number and page size take precedence; missing ones fall back to
        // the saved values.
        int pageNo = paramUtils.getIntParameter("pageNo", user.getQueryCondition().getPageNo());
        int rowsPerPage = paramUtils.getIntParameter("rowsPerPage", user.getQueryCondition().getRowsPerPage());

        // Writes the new page back so the next continuation starts from it.
        user.setQueryCondition("prpDcode", conditions, pageNo, rowsPerPage);
        PrpDcodeFindByConditionsCommand command = new PrpDcodeFindByConditionsCommand(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = (PageRecord) command.execute();
        request.setAttribute("fm", new AbstractForm(pageRecord));
        request.setAttribute("prpDcodeOverview", pageRecord.getResult());
    }

    public void update(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        PrpDcodeDto prpDcodeDto = generateDto(request);
        PrpDcodeUpdateCommand command = new PrpDcodeUpdateCommand(prpDcodeDto);
        command.execute();
    }

    public void view(HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");

        ParamUtils paramUtils = new ParamUtils(request);
        String prpDcodeCodeType = paramUtils.getParameter("prpDcodeCodeType");
        String prpDcodeCodeCode = paramUtils.getParameter("prpDcodeCodeCode");

        // Loads one row by its composite key of code type and code.
        PrpDcodeFindByPrimaryKeyCommand command = new PrpDcodeFindByPrimaryKeyCommand(prpDcodeCodeType, prpDcodeCodeCode);
        PrpDcodeDto prpDcodeDto = (PrpDcodeDto) command.execute();
        request.setAttribute("prpDcodeDto", prpDcodeDto);
    }

    public String getNameByCode(String prpDcodeCodeType, String prpDcodeCodeCode) throws Exception {
        PrpDcodeFindByPrimaryKeyCommand command = new PrpDcodeFindByPrimaryKeyCommand(prpDcodeCodeType, prpDcodeCodeCode);
        String name = "";
        // Returns the Chinese name, or an empty string when no row matches.
        PrpDcodeDto prpDcodeDto = (PrpDcodeDto) command.execute();
        if (prpDcodeDto != null) {
            name = prpDcodeDto.getCodeCName();
        }
        return name;
    }
}
