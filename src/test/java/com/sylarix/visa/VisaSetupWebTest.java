package com.sylarix.visa;

import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Set-up jobs of documents and invoices: document types and their mappings, level tree, issue limits, printing houses, codes, locks. */
public class VisaSetupWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void documentTypeWithItsCompanyAndBusinessMappings() throws Exception {
        newType("SA01", "Setup receipt", "0");
        assertEquals("Setup receipt", value("SELECT VisaName FROM VsCode WHERE VisaCode = 'SA01'"));
        assertEquals(COM, value("SELECT ComCode FROM VsCodeCompany WHERE VisaCode = 'SA01'"));
        assertEquals(1, count("SELECT * FROM VsCodeSet WHERE VisaCode = 'SA01'"));
        refused(saveType("SA01", "again", "0", COM), "已存在");
        String list = forward(post("UIVsCodeQuery", "EditType", "show", "type", "query", "ValidStatus", "1"), "UIVsCodeQuery", "show");
        assertTrue(list, list.contains("SA01"));

        // a type already used by the whole company takes no further company
        refused(post("UIVsComConfig", "UIAction", "inputSave", "vsCodeCompanyVisaCode", "", "visaCodeName", "",
                "vsCodeCompanyComCode", "", "comCodeName", "", "vsCodeCompanyVisaCode", "SA01", "visaCodeName", "Setup receipt",
                "vsCodeCompanyComCode", BRANCH, "comCodeName", "Branch"), "全辖");
        // a type without company is given to the branch, listed, and taken away again
        branch();
        forward(saveType("SA02", "Branch receipt", "0", ""), "UIVsCodeSave", "success");
        forward(post("UIVsComConfig", "UIAction", "inputSave", "vsCodeCompanyVisaCode", "", "visaCodeName", "",
                "vsCodeCompanyComCode", "", "comCodeName", "", "vsCodeCompanyVisaCode", "SA02", "visaCodeName", "Branch receipt",
                "vsCodeCompanyComCode", BRANCH, "comCodeName", "Branch"), "UIVsComConfig", "success");
        assertEquals(1, count("SELECT * FROM VsCodeCompany WHERE VisaCode = 'SA02'"));
        assertEquals(BRANCH, value("SELECT ComCode FROM VsCodeCompany WHERE VisaCode = 'SA02'"));
        list = forward(post("UIVsComConfig", "UIAction", "conditions", "visaCode", "SA02"), "UIVsComConfig", "conditions");
        assertTrue(list, list.contains(BRANCH));
        forward(post("UIVsComConfig", "UIAction", "delete", "visaCode", "", "visaCode", "SA02", "comCode", "", "comCode", BRANCH),
                "UIVsComConfig", "success");
        assertEquals(0, count("SELECT * FROM VsCodeCompany WHERE VisaCode = 'SA02'"));

        // the type stands for a risk and certificate type
        forward(post("UIVsBusinessConfig", "UIAction", "inputSave", "vsCodeSetVisaCode", "SA01", "vsCodeSetVisaName", "Setup receipt",
                "vsCodeSetRiskCode", "0501", "certiType", "P", "vsCodeSetComCode", COM, "vsCodeSetComName", "Head office",
                "vsCodeSetRationType", "1", "validStatus", "1"), "UIVsBusinessConfig", "success");
        assertEquals("SA01", value("SELECT VisaCode FROM VsCodeSet WHERE RiskCode = '0501' AND CertiType = 'P' AND RationType = '1'"));
        list = forward(post("UIVsBusinessConfig", "UIAction", "conditions", "riskCode", "0501", "certiType", "P"),
                "UIVsBusinessConfig", "conditions");
        assertTrue(list, list.contains("SA01"));
    }

    @Test
    public void levelTreeIssueLimitsAndPrintingHouses() throws Exception {
        branch();
        forward(post("UILevelSetBeforeInput"), "UILevelSetBeforeInput", "success");
        forward(post("UILevelSetInputInit", "comcode", BRANCH, "comname", "Branch", "levelno", "2"), "UILevelSetInputInit", "input");
        forward(post("UILevelSetAdd", "ComCode", BRANCH, "ComName", "Branch", "LevelNo", "2", "unittype", "1",
                "vsLevelUnitCode", "clerkS", "vsLevelUnitName", "Clerk S"), "UILevelSetAdd", "success");
        assertEquals(BRANCH, value("SELECT ComCode FROM VsInvoiceLevel WHERE UnitType = '1' AND UnitCode = 'clerkS'"));
        assertEquals("3", value("SELECT LevelNo FROM VsInvoiceLevel WHERE UnitType = '1' AND UnitCode = 'clerkS'"));
        // a person is placed once
        refused(post("UILevelSetAdd", "ComCode", COM, "ComName", "Head office", "LevelNo", "1", "unittype", "1",
                "vsLevelUnitCode", "clerkS", "vsLevelUnitName", "Clerk S"), "已经配置");

        newType("SA03", "Limited receipt", "0");
        forward(post("UIVsLimit", "UIAction", "inputSave", "userType", "0", "vsLimitVisaCode", "SA03", "vsLimitVisaName", "Limited receipt",
                "vsLimitUserCode", BRANCH, "vsLimitUserName", "Branch", "vsLimitProvidelimit", "50"), "UIVsLimit", "success");
        // so does a person placed under the branch
        forward(post("UIVsLimit", "UIAction", "inputSave", "userType", "1", "vsLimitVisaCode", "SA03", "vsLimitVisaName", "Limited receipt",
                "vsLimitUserCode", "clerkS", "vsLimitUserName", "Clerk S", "vsLimitProvidelimit", "20"), "UIVsLimit", "success");
        assertEquals("20", value("SELECT Providelimit FROM VsLimit WHERE VisaCode = 'SA03' AND UserType = '1' AND UserCode = 'clerkS'"));
        assertEquals("50", value("SELECT Providelimit FROM VsLimit WHERE VisaCode = 'SA03' AND UserCode = ?", BRANCH));
        refused(post("UIVsLimit", "UIAction", "inputSave", "userType", "0", "vsLimitVisaCode", "SA03", "vsLimitVisaName", "x",
                "vsLimitUserCode", BRANCH, "vsLimitUserName", "Branch", "vsLimitProvidelimit", "60"), "已经存在");
        // a company outside the operator's part of the tree gets no limit
        refused(post("UIVsLimit", "UIAction", "inputSave", "userType", "0", "vsLimitVisaCode", "SA03", "vsLimitVisaName", "x",
                "vsLimitUserCode", "99999999", "vsLimitUserName", "Other", "vsLimitProvidelimit", "60"), "下级");

        forward(post("UIVsPrintery", "UIAction", "inputSave", "vsPrinteryPrinteryCode", "PS1", "vsPrinteryPrinteryName", "City Press",
                "vsPrinteryPostAddress", "1 Street", "vsPrinteryPostCode", "100000", "vsPrinteryLinkerName", "Li",
                "vsPrinteryPhoneNumber", "123", "validStatus", "1"), "UIVsPrintery", "success");
        forward(post("UIVsPrintery", "UIAction", "update", "printerycode", "PS1", "vsPrinteryPrinteryCode", "PS1",
                "vsPrinteryPrinteryName", "City Press Ltd", "vsPrinteryPostAddress", "1 Street", "vsPrinteryPostCode", "100000",
                "vsPrinteryLinkerName", "Li", "vsPrinteryPhoneNumber", "123", "validStatus", "1"), "UIVsPrintery", "success");
        assertEquals("City Press Ltd", value("SELECT PrinteryName FROM VsPrintery WHERE PrinteryCode = 'PS1'"));
    }

    @Test
    public void codeTablesAndInvoiceLocks() throws Exception {
        forward(post("UIPrpDcode", "method", "insert", "prpDcodeCodeType", "VisaLoseReason", "prpDcodeCodeCode", "S9",
                "prpDcodeCodeCName", "Burnt", "prpDcodeCodeEName", "Burnt", "prpDcodeNewCodeCode", "S9", "prpDcodeValidStatus", "1",
                "permitRiskCode", "0000"), "UIPrpDcode", "insert");
        assertEquals("Burnt", value("SELECT CodeCName FROM PrpDcode WHERE CodeType = 'VisaLoseReason' AND CodeCode = 'S9'"));
        // a code without risk codes gets no risk rows
        forward(post("UIPrpDcode", "method", "insert", "prpDcodeCodeType", "VisaLoseReason", "prpDcodeCodeCode", "S8",
                "prpDcodeCodeCName", "Wet", "prpDcodeCodeEName", "Wet", "prpDcodeNewCodeCode", "S8", "prpDcodeValidStatus", "1",
                "permitRiskCode", ""), "UIPrpDcode", "insert");
        assertEquals("Wet", value("SELECT CodeCName FROM PrpDcode WHERE CodeType = 'VisaLoseReason' AND CodeCode = 'S8'"));
        assertEquals(0, count("SELECT * FROM PrpDcodeRisk WHERE CodeCode = 'S8'"));
        String list = forward(post("UIPrpDcode", "method", "prepareQuery", "prpDcodeCodeType", "VisaLoseReason"), "UIPrpDcode", "prepareQuery");
        list = forward(post("UIPrpDcode", "method", "query", "prpDcodeCodeType", "VisaLoseReason"), "UIPrpDcode", "query");
        assertTrue(list, list.contains("Burnt"));
        // the loss screen offers the loss reasons
        String lose = forward(post("UILoseBeforeInput"), "UILoseBeforeInput", "init");
        assertTrue(lose, lose.contains("Burnt"));

        forward(post("PrpJinvoiceLocked", "method", "insert", "SettleType", "", "Handler1Code", "", "AgentCode", "", "AgreementNo", "",
                "SettleType", "1", "Handler1Code", USER, "AgentCode", "AGS1", "AgreementNo", "AGR1"), "PrpJinvoiceLocked", "insert");
        assertEquals("1", value("SELECT LockedStatus FROM PrpJinvoiceLocked WHERE AgentCode = 'AGS1' AND AgreementNo = 'AGR1'"));
    }
}
