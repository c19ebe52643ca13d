/*
 * Handles logon state for the visa module. It builds a user DTO from the login form, then resolves
 * the user's level and company and stores them in the session, with the user code and name. It
 * also stores the user's grade list and a reconciliation-menu flag. The session keys written here
 * ("InvoiceComCode", "UserCode", "UserName", "levelNo" and others) are the ones the other view
 * helpers read.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.dto.domain.PrpUserGradeDto;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.visa.bl.facade.BLVsLevelFacade;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogonViewHelper {

	private static final Log logger = LogFactory
			.getLog(LogonViewHelper.class);
    public LogonViewHelper() {
    }

    /**
     * Returns true only when every step in the try block finishes. On any exception, the error is
     * logged and it returns false, and UserCode and UserName may not be set.
     */
    public boolean userDtoToSession(HttpServletRequest request,PrpDuserDto aPrpDuserDto)
                                          throws SQLException,Exception,UserException
   {

    	HttpSession session = request.getSession();

    	VsLevelDto aVsLevelDto = new VsLevelDto();
    	VsCodeDto aVsCodeDto = new VsCodeDto();

    	//所选机构代码
    	String strCenterCode = request.getParameter("centerCode");

    	try{
    		BLPrpDcompany aBlPrpDcompany = new BLPrpDcompany();
    		//单引号转义，防止拼接SQL注入
    		String safeCenterCode = strCenterCode == null ? null : strCenterCode.replace("'", "''");
    		// Reads the first company row whose ComCode equals the chosen center code.
    		aBlPrpDcompany.query("ComCode = '" + safeCenterCode + "'");
			PrpDcompanySchema aPrpDcompanySchema =  aBlPrpDcompany.getArr(0);
			// A company flagged "2" is replaced by its upper company for the level lookup. Any
			// other flag keeps the chosen code.
			if(aPrpDcompanySchema.getFlag().equals("2")){
				strCenterCode = aPrpDcompanySchema.getUpperComCode();
			}

			// Looks up the user's level record using key "1", the user code and the resolved
			// center code. Its company fills the income-unit session keys.
			aVsLevelDto = new BLVsLevelFacade().findByPrimaryKey
			( "1", aPrpDuserDto.getUserCode(), strCenterCode);

			if ( aVsLevelDto != null){

				session.setAttribute("InvoiceComCode",aVsLevelDto.getComCode());//收入单位代码
				session.setAttribute("InvoiceComName",aVsLevelDto.getComName());//收入单位名称
				// The supplier entry is the visa code found for the fixed operator code
				// "0000000000".
				aVsCodeDto = new UIVsCodeAction().findVisaCodeByOperatorCode(
						"0000000000");//供应商归为0000000000

				session.setAttribute("InvoiceCode",aVsCodeDto.getVisaCode());//供应商代码
				session.setAttribute("InvoiceName",aVsCodeDto.getVisaName());//供应商名称

				//§mark 将操作人员级别放入Session中，作为权限判断的标志
				session.setAttribute("levelNo", ""+aVsLevelDto.getLevelNo());

			}
			else{

				// With no level record, every key is set to an empty string rather than left
				// unset. Later readers therefore see "" instead of null.
				session.setAttribute("InvoiceComCode","");
				session.setAttribute("InvoiceComName","");
				session.setAttribute("InvoiceCode","");
				session.setAttribute("InvoiceName","");

				//§mark 将操作人员级别放入Session中，作为权限判断的标志
				session.setAttribute("levelNo", "");

			}
    		// Set only after the level handling succeeds, because an earlier exception jumps
    		// straight to the catch block.
    		session.setAttribute("UserCode", aPrpDuserDto.getUserCode());
    		session.setAttribute("UserName", aPrpDuserDto.getUserName());
    	}
    	catch( Exception ex ){
    		// Exceptions are not rethrown, so callers must check the boolean result.
    		logger.error("userDtoToSession(HttpServletRequest, PrpDuserDto)", ex);
    		return false;
    	}

        return true;
    }

    /**
     * Copies the three login form fields into a new DTO without any checks, so an absent parameter
     * becomes null.
     */
    public PrpDuserDto getPrpDuserDto(
										HttpServletRequest request
										) {
		PrpDuserDto aPrpDuser = new PrpDuserDto();
		aPrpDuser.setUserCode(request.getParameter("prpDuserUserCode"));
		aPrpDuser.setPassword(request.getParameter("prpDuserPassword"));
		aPrpDuser.setUserName(request.getParameter("prpDuserUserName"));

		return aPrpDuser;

	}
	/**
	 * The flag DZSYS starts as "1", which hides reconciliation management, and is switched to "0"
	 * to show it. The whole grade collection is also stored in the session as "UserGrade".
	 */
	public void userGradeToSession(HttpServletRequest request,Collection prpDuserGradeDtoList) throws Exception {
		HttpSession session = request.getSession();
		String dzsys = "1";//默认不显示对帐管理
		PrpUserGradeDto aPrpUserGradeDto = new PrpUserGradeDto();
		Iterator it=prpDuserGradeDtoList.iterator();
    	  while(it.hasNext()){
    	  	aPrpUserGradeDto=(PrpUserGradeDto)it.next();
  	  		// A grade switches the flag to "0" when its task code and check code match the
  	  		// configured constants and its value is "1". The dzsys.equals("1") test stops the
  	  		// checks after the first such match.
  	  		if(dzsys.equals("1") && aPrpUserGradeDto.getTaskCode().equals(AppConfig.get("sysconst.TASKCODE.DZSYS"))&&aPrpUserGradeDto.getCheckCode().equals(AppConfig.get("sysconst.CHECKCODE.EXECUTE"))){
  	  			if(aPrpUserGradeDto.getValue().equals("1"))//查询回的number是1的显示对帐管理
  	  				dzsys = "0";
  	  		}
  	  	}
    	  	// When the configured local company code equals this constant, the flag is "0"
    	  	// whatever grades were found.
    	  	if(AppConfig.get("sysconst.LOCAL_COMCODE").equals("SUNNY")) dzsys = "0";
    	  	session.setAttribute("UserGrade",prpDuserGradeDtoList);
    	  	session.setAttribute("DZSYS",dzsys);
	}


}
