/*
 * Maintains code-set records keyed by risk code, certificate type, company code and ration type.
 * getRequestVsCodeSetDto turns form fields and session values into a DTO. getInputMessage and
 * updateVsCodeSetDto build on it to insert after a duplicate check or to update. getConditions
 * assembles the WHERE text used by findByConditons for paging, and the delete and lookup methods
 * take the four key parts directly.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.ui.control.viewhelper.VsBusinessConfigViewHelper;
import com.sylarix.visa.ui.model.VsCodeSetDeleteCommand;
import com.sylarix.visa.ui.model.VsCodeSetFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsCodeSetFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsCodeSetInsertCommand;
import com.sylarix.visa.ui.model.VsCodeSetUpdateCommand;
import com.sylarix.visa.utility.ui.control.action.UIQueryAction;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class UIVsBusinessConfigAction {
	/**
	 * 单证业务配置的单个保存
	 * @param vsCodeSetDto
	 * @throws Exception
	 */
	public VsCodeSetDto inputSave(VsCodeSetDto vsCodeSetDto) throws Exception{
		
	   VsCodeSetInsertCommand vsCodeSetInsertCommand = new VsCodeSetInsertCommand(vsCodeSetDto);
	   vsCodeSetInsertCommand.execute();
	   // The command's result is ignored and the same DTO that was passed in is returned.
	   return vsCodeSetDto;
	}
	
	/**
	 * 从request中获得VsCodeSetDto
	 * 
	 * @param request
	 * @return VsCodeSetDto
	 */
	public VsCodeSetDto getRequestVsCodeSetDto(HttpServletRequest request){
		VsCodeSetDto vsCodeSetDto = new VsCodeSetDto();

		// 设置独立单证的单证编码
		vsCodeSetDto.setVisaCode(request.getParameter("vsCodeSetVisaCode"));
		// 设置独立单证的单证名称
		vsCodeSetDto.setVisaName(request.getParameter("vsCodeSetVisaName"));
		// 设置独立单证的险种编码
		vsCodeSetDto.setRiskCode(request.getParameter("vsCodeSetRiskCode"));
		// 设置独立单证的单证类型
		vsCodeSetDto.setCertiType(request.getParameter("certiType"));
		// 设置独立单证的管理机构代码
		vsCodeSetDto.setComCode(request.getParameter("vsCodeSetComCode"));
		// 设置独立单证的管理机构名称
		vsCodeSetDto.setComName(request.getParameter("vsCodeSetComName"));
		// 设置独立单证的定额类型
		vsCodeSetDto.setRationType(request.getParameter("vsCodeSetRationType"));
		// 设置独立单证的操作员
		vsCodeSetDto.setOperatorCode((String) request.getSession().getAttribute(
				"UserCode"));
		// 设置独立单证的创建日期
		vsCodeSetDto.setOperateDate(new DateTime(new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date())));
		// Defaulting here also changes the key that getInputMessage looks up: a blank ration type
		// is both checked and saved as "0".
		if(vsCodeSetDto.getRationType() == null || vsCodeSetDto.getRationType().equals(""))
			vsCodeSetDto.setRationType("0");
		//设置独立单证的系列号流水号是单配还是分配
		vsCodeSetDto.setValidStatus(request.getParameter("validStatus"));

		return vsCodeSetDto;
	}
	
	/**
	 * 得到执行结果，是失败还是成功
	 * @param request
	 * @return
	 */
	public String getInputMessage(HttpServletRequest request) throws Exception {
		String forward = "";
		UIVsBusinessConfigAction uIVsBusinessConfigAction = new UIVsBusinessConfigAction();
		VsBusinessConfigViewHelper viewHelper = new VsBusinessConfigViewHelper();
		// The DTO is rebuilt from the request, so the operator comes from the session and the date
		// is today, not from the form.
		VsCodeSetDto vsCodeSetDto = uIVsBusinessConfigAction.getRequestVsCodeSetDto(request);
		/*
		 * 根据“险种、单证类型、机构和定额类型”判断是否此纪录已经存在。如果存在显示提示消息；如果不存在添加入数据库
		 */
		VsCodeSetDto vscodeSetDto = uIVsBusinessConfigAction.findByPrimaryKey(
				vsCodeSetDto.getRiskCode(), vsCodeSetDto.getCertiType(),
				vsCodeSetDto.getComCode(), vsCodeSetDto.getRationType());
		// A null lookup means no record has these four key values, and only then is the insert
		// run; forward stays "" only if inputSave throws.
		if (vscodeSetDto == null) {
			uIVsBusinessConfigAction.inputSave(vsCodeSetDto);
			forward = "success";
		} else {
			// A duplicate key never returns a forward value but ends the call with this
			// UserException carrying codes -98 and -9999.
			throw new UserException(-98, -9999, "UIVsBusinessConfigAction","险种代码/单证类型/机构代码/定额类型已经存在，请检查！！！");
		}
		return forward;
	}
	
	/**
	 * 根据“险种、单证类型、机构和定额类型”查找独立单证信息
	 * @param riskCode
	 * @param certiType
	 * @param comCode
	 * @param rationType
	 * @return
	 * @throws Exception 
	 */
	public VsCodeSetDto findByPrimaryKey(String riskCode,String certiType,String comCode,String rationType) throws Exception{
		VsCodeSetFindByPrimaryKeyCommand vsCodeSetFindByPrimaryKeyCommand = new VsCodeSetFindByPrimaryKeyCommand(riskCode,certiType,comCode,rationType);
		VsCodeSetDto vsCodeSetDto=(VsCodeSetDto)vsCodeSetFindByPrimaryKeyCommand.execute();
		return vsCodeSetDto;
	}

	/**
	 * 根据条件分页查找独立单证信息
	 * @param conditions
	 * @return
	 * @throws Exception 
	 */
	public PageRecord findByConditons(String conditions,int pageIndex,int PageSize) throws Exception{
		VsCodeSetFindByConditionsCommand vsCodeSetFindByConditionsCommand = new VsCodeSetFindByConditionsCommand(conditions,pageIndex,PageSize);
		return (PageRecord)vsCodeSetFindByConditionsCommand.execute();
	}
	
	/**
	 * 获得查询条件
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public String getConditions(HttpServletRequest request) throws Exception {
		
		
		// The arrays hold three entries; the last datatype assignment does not increment i, so i
		// ends at 2 and every slot is filled.
		String parameters[] = new String[3];
		String datatypes[] = new String[3];
		String tags[] = new String[3];
		String values[] = new String[3];
		
		
		String comcode  = (String) request.getSession().getAttribute("InvoiceComCode");
		String globalcode = AppConfig.get("sysconst.ROOTCOMCODE");
		String usercode = (String) request.getSession().getAttribute("UserCode");
		
		String conditions = "";
		
		int i = 0;
		UIQueryAction uiQueryAction = new UIQueryAction();

		parameters[i] = "riskCode";
		datatypes[i++] = "0";
		parameters[i] = "comCode";
		datatypes[i++] = "0";
		parameters[i] = "rationType";
		datatypes[i] = "0";
		
		String certiType = request.getParameter("certiType");
		// 转义单引号，防止拼接进SQL条件时被注入
		if (certiType != null) {
			certiType = certiType.replace("'", "''");
		}

		// UIQueryAction builds the base condition for riskCode, comCode and rationType from the
		// request; certiType and the ownership clause are appended to that text afterwards.
		tags = uiQueryAction.getTags(request, parameters);
		values = uiQueryAction.getValues(request, parameters);
		conditions = uiQueryAction.getConditions(request, parameters, datatypes, tags, values);
		conditions += "AND certiType = '" + certiType + "'";
		// This restricts results to records entered by the current user or held under the root
		// company code from AppConfig.
		conditions += "AND (operatorCode = '" + usercode +"'" + "or comCode = '" + globalcode + "')";
		
		return conditions;
	}
	
	public String deleteVsCodeSetDto(String riskCode,String certiType,String comCode,String rationType) throws Exception{
		VsCodeSetDeleteCommand VsCodeSetDeleteCommand1 = new VsCodeSetDeleteCommand(riskCode,certiType,comCode,rationType);
      	// The command's result is cast to String and returned unchanged.
      	return (String)VsCodeSetDeleteCommand1.execute();
	}

	public void updateVsCodeSetDto(HttpServletRequest request) throws Exception{
		UIVsBusinessConfigAction uIVsBusinessConfigAction = new UIVsBusinessConfigAction(); 
		// Updates reuse the request mapping, so the blank ration type default, session operator
		// and today's date apply on update exactly as on insert.
		VsCodeSetDto vsCodeSetDto = uIVsBusinessConfigAction.getRequestVsCodeSetDto(request);
		VsCodeSetUpdateCommand vsCodeSetUpdateCommand = new VsCodeSetUpdateCommand(vsCodeSetDto);
		vsCodeSetUpdateCommand.execute();
	}	
}
