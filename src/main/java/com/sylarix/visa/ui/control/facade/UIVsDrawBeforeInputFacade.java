/*
 * Struts action that prepares the entry form for a new draw application. For each submitted visa
 * code after row 0, it looks up the code's standard record. It builds a VsDrawDto with quantity 0
 * and the configured applied status, and labels the visa kind from one of two code tables chosen
 * by LOCAL_COMCODE. Codes with no standard record are left out. Default header values, mostly
 * blanks plus the session user as accepter and operator, go into the request. The forward depends
 * on whether EditType was passed.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsCodeAction;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title:单证申请前录入前台（获赠、领用、赔偿）</p>
 */
public class UIVsDrawBeforeInputFacade extends Action {
    // 日志
    private static Log logger = LogFactory.getLog(UIVsDrawBeforeInputFacade.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String forward = "error";    //返回页面
        //获取由于列表录入传递过来的param
        String usercode = (String) request.getSession().getAttribute("UserCode");//用户ID
        String username = (String) request.getSession().getAttribute("UserName");//用户姓名
        String[] strVisaCode = request.getParameterValues("vsDrawVisaCode");//单证代码
        String strEditType = request.getParameter("EditType");
        Collection vsdrawDtoList = new ArrayList();//申请单证信息集合
        VsDrawDto vsDrawDto = null;//单证申请对象
        // Sized to the full parameter count, but slot 0 is never filled because the loop starts at
        // 1.
        VsCodeDto vscodeDto[] = new VsCodeDto[strVisaCode.length];//单证标准信息
        // The yyyy-MM-dd text is used for OperateDate, InputDate and InputTime alike.
        String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());//系统当前日期
        UIVsDrawAction uIVsDrawAction = new UIVsDrawAction();//申请业务逻辑类
        UIVsCodeAction uiVsCodeAction = new UIVsCodeAction();//单证标准类
        try {
            // Index 0 is skipped, matching the other list-entry pages that treat the first row as
            // a template.
            for (int i = 1; i < strVisaCode.length; i++) {
                vsDrawDto = new VsDrawDto();
                vscodeDto[i] = uiVsCodeAction.findByPrimaryKey(strVisaCode[i]);    //初始化一个单证标准对象
                // Visa codes with no standard record are dropped without any message.
                if (vscodeDto[i] != null) {
                	// When the configured local company code equals this literal, kinds 1 to 4 are
                	// labeled by value and numbering. Otherwise kinds 0 to 2 use the other table.
                	// Any other kind leaves the kind name unset.
                	if (AppConfig.get("sysconst.LOCAL_COMCODE").equals("DUBANG")) {
    					// The draw ID is the four-letter string "null", not a Java null.
    					vsDrawDto.setDrawID("null"); //申请编号，手工录入为"null"
    					vsDrawDto.setVisaCode(strVisaCode[i]);    //单证代码
    					vsDrawDto.setVisaName(vscodeDto[i].getVisaName()); //单证名称
    					vsDrawDto.setVisaKind(vscodeDto[i].getVisaKind()); //单证属性
    					if(vscodeDto[i].getVisaKind().equals("1")){
    						vsDrawDto.setVisaKindName("有价有号");
    					}else if(vscodeDto[i].getVisaKind().equals("2")){
    						vsDrawDto.setVisaKindName("有价无号");
    					}else if(vscodeDto[i].getVisaKind().equals("3")){
    						vsDrawDto.setVisaKindName("无价有号");
    					}else if(vscodeDto[i].getVisaKind().equals("4")){
    						vsDrawDto.setVisaKindName("无价无号");
    					}
    					vsDrawDto.setQuantity(0);//单证数量,默认为0
    					vsDrawDto.setOperateStatus(AppConfig.get("sysconst.OPERATESTATUS.APPLIED"));//操作状态
    					vsdrawDtoList.add(vsDrawDto);
    				} else {
    					vsDrawDto.setDrawID("null"); //申请编号，手工录入为"null"
    					vsDrawDto.setVisaCode(strVisaCode[i]);    //单证代码
    					vsDrawDto.setVisaName(vscodeDto[i].getVisaName()); //单证名称
    					vsDrawDto.setVisaKind(vscodeDto[i].getVisaKind()); //单证属性
    					if(vscodeDto[i].getVisaKind().equals("0")){
    						vsDrawDto.setVisaKindName("有号单证");
    					}else if(vscodeDto[i].getVisaKind().equals("1")){
    						vsDrawDto.setVisaKindName("无号单证");
    					}else if(vscodeDto[i].getVisaKind().equals("2")){
    						vsDrawDto.setVisaKindName("非印刷单证");
    					}
    					vsDrawDto.setQuantity(0);//单证数量,默认为0
    					vsDrawDto.setOperateStatus(AppConfig.get("sysconst.OPERATESTATUS.APPLIED"));//操作状态
    					vsdrawDtoList.add(vsDrawDto);
    				}
                }
            }
        } catch (SQLException sqlex) {
            throw sqlex;
        } catch (Exception ex) {
            throw ex;
        }
        //保存操作信息
        //将单证申请的具体信息保存到request中
        request.setAttribute("VsdrawDtoList", vsdrawDtoList);
        request.setAttribute("providerType", "0");
        request.setAttribute("providerCode", "");
        request.setAttribute("providerName", "");
        request.setAttribute("accepterType", "");
        // The session user is prefilled as both accepter and operator. The provider type defaults
        // to "0" and the other parties are blank.
        request.setAttribute("accepterCode", usercode);
        request.setAttribute("accepterName", username);
        request.setAttribute("approverCode", "");
        request.setAttribute("approverName", "");
        request.setAttribute("handlerCode", "");
        request.setAttribute("handlerName", "");
        request.setAttribute("operateExplain", "");    //操作说明
        request.setAttribute("OperateDate", strDateTime);    //操作日期
        request.setAttribute("InputDate", strDateTime);
        request.setAttribute("InputTime", strDateTime);
        request.setAttribute("operatorCode", usercode);
        // Any non-null EditType, including an empty string, selects the standalone print page.
        if(strEditType!=null){//传入EditType时返回单独页面
        	forward = "printbeforinput";
        }else{
        	forward = "input";//否则跳转到流转页面
        }
        
        // Always "new", whatever EditType was received.
        request.setAttribute("EditType", "new");
        
        return mapping.findForward(forward);
    }
}
