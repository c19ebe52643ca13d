/*
 * Chooses which domain action runs a query for a given code type and returns its rows.
 * findByConditions opens a DBManager on the JNDI name held in the sysconst.VISA_JNDI setting and
 * compares codetype against fixed groups of names. It then hands the same connection and the
 * caller's condition string to the matching action. Visa code types go to BLVsCodeAction or
 * BLVsCodeGetAction, user types to BLPrpDuserAction, company types to BLPrpDcompanyAction,
 * AgentCode to BLPrpDagentAction, and the long list of upper, lower and hand-over types to
 * BLVsLevelAction. Any type not listed falls through to BLPrpDcodeAction.
 */
package com.sylarix.visa.utility.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDagentAction;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDriskAction;
import com.sylarix.function.insutil.bl.action.domain.BLPrpDuserAction;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLVsCodeGetAction;
import com.sylarix.visa.bl.action.domain.BLPrpDcodeAction;
import com.sylarix.visa.bl.action.domain.BLVsCodeAction;
import com.sylarix.visa.bl.action.domain.BLVsLevelAction;
import com.sylarix.visa.bl.action.domain.BLVsNoMarkAction;
import com.sylarix.visa.bl.action.domain.BLVsPrinteryAction;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVisaCodeFacade {
    //记录日志
    private static Log logger =
            LogFactory.getLog(BLVisaCodeFacade.class);

    /**
     * codetype must be non-null, because each branch calls equals on it. The match is
     * case-sensitive, so "riskcode" skips the RiskCode branch and is answered by BLPrpDcodeAction.
     * conditions is passed through unchanged and must already suit whichever table the chosen
     * action reads.
     */
    public Collection findByConditions(String codetype, String conditions, int pageNo, int rowsPerPage)
            throws Exception {
        Collection collection = null;
        DBManager dbManager = new DBManager();
        // The finally below closes this connection after every branch, including when the chosen
        // action throws.
        dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
        try {
            // Branches are tested top to bottom and the first match wins, so a name listed in two
            // branches is handled by the earlier one.
            if (codetype.equals("VisaCodeAll")) { //VisaCodeAll
                collection = new BLVsCodeAction().
                        findByConditions(dbManager, conditions);
            } else if (codetype.equals("MarkVisaCode") ||
                       codetype.equals("InvoiceCode") ||
                       codetype.equals("NoMarkVisaCode") ||
                       codetype.equals("WriteOffVisaCode")) {
                // These four types use BLVsCodeGetAction, the same action as VisaCode and
                // ComConfigVisaCode below; only VisaCodeAll uses BLVsCodeAction.
                collection = new BLVsCodeGetAction().
                        findByConditions(dbManager, conditions);
            } else if (codetype.equals("VisaCode") ||
                       codetype.equals("ComConfigVisaCode")) {
                collection = new BLVsCodeGetAction().
                        findByConditions(dbManager, conditions);
            } else if (codetype.equals("UserCode") ||  //UserCode
                       codetype.equals("LevelUserCode") ||
                       codetype.equals("LevelUser") ||
                       codetype.equals("HandlerCode") ||
                       codetype.equals("HandlerCodeDc")) {

                collection = new BLPrpDuserAction().findByConditions(dbManager, conditions);
            } else if (codetype.equals("LowerComCode") || //LowerComCode
                       codetype.equals("LowerAllComCode") ||
                       codetype.equals("LowerComUserCode") ||
                       codetype.equals("LowerAllComUserCode") ||
                       codetype.equals("LowerDeptUserCode") ||
                       codetype.equals("LowerComCode1") ||
                       codetype.equals("LowerAgentCode") ||
                       codetype.equals("LowerAgentCode1") ||
                       codetype.equals("DesignerCode") ||
                       codetype.equals("LowerUserCode1") ||
                       codetype.equals("LowerUserCode") ||
                       codetype.equals("InvoiceAccepterCode") ||
                       codetype.equals("LowerOneUserCode") ||
                       codetype.equals("UpperComCode") ||
                       codetype.equals("UpperUserCode") ||
                       codetype.equals("UpperOneUserCode") ||
                       codetype.equals("UagentUserCode") ||
                       codetype.equals("HandOverAccepterCode") ||
                       codetype.equals("HandOverHandlerCode") ||
                       codetype.equals("UpperOneComCode") ||
                       codetype.equals("UpperOneOrgan") ||
                       codetype.equals("LowerOneOrgan") ||
                       codetype.equals("LowerInvoiceComCode")) {

                // Every organization, user, agent and hand-over type in this list is answered by
                // BLVsLevelAction, as is the group in the next branch.
                collection = new BLVsLevelAction().findByConditions(dbManager, conditions);
            } else if (codetype.equals("BusinessComCode") ||
                       codetype.equals("LowerOneComCode") ||
                       codetype.equals("UnitCode") ||
                       codetype.equals("VsAgentCode") ||
                       codetype.equals("VsAcceptAgentCode") ||
                       codetype.equals("VsAcceptOneAgentCode") ||
                       codetype.equals("LowerAgentCode")) {
                collection = new BLVsLevelAction().findByConditions(dbManager, conditions);
            } else if (codetype.equals("RiskCode")) { //RiskCode
                collection = new BLPrpDriskAction().findByConditions(dbManager, conditions);
            } else if (codetype.equals("ComCode") ||  //ComCode
                       codetype.equals("VSComCode") ||
                       codetype.equals("CurrentCode") ||
                       codetype.equals("LevelComCode") ||
                       codetype.equals("AllCenterCode")) {

                collection = new BLPrpDcompanyAction().findByConditions(dbManager, conditions);
            } else if (codetype.equals("PrinteryCode")) {
                collection = new BLVsPrinteryAction().findByConditions(dbManager, conditions);
            } else if (codetype.equals("PressBatchNo")) {
                collection = new BLVsNoMarkAction().
                        findByConditions(dbManager, conditions);
            } else if (codetype.equals("AgentCode")) {
                collection = new BLPrpDagentAction().findByConditions(dbManager, conditions);
            }

            else {
                logger.debug(conditions);
                // Any code type not named above, including an unrecognized one, reaches
                // BLPrpDcodeAction, and the condition string is logged at debug level first.
                collection = new BLPrpDcodeAction().
                        findByConditions(dbManager, conditions);
            }
        } catch (Exception ex) {
            //抛出异常
            throw ex;
        } finally {
            //退出
            dbManager.close();
        } //try-catch-finally
        // The result is exactly what the chosen action returned; this method does no filtering of
        // its own.
        return collection;
    }

}
