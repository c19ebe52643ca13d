/*
 * Prepares the no-number document operation page and places its display data on the request. From
 * the operation type it picks the status choices offered, the page title and the status shown
 * first. These go on the request with one blank row, the operator code and today's date. The
 * option names and values arrays are parallel: entry n of one labels entry n of the other, and
 * both are read from AppConfig keys.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.MarkInputDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 无号单证登记对应ViewHelper
 *
 */
public class NoMarkInputViewHelper
{

    private  static Log logger = LogFactory.getLog(NoMarkInputViewHelper.class);

/**
 * 无号单证登记等操作页面初始化显示
 * @param httpServletRequest
 * @param OperateType
 * @throws Exception
 */

public void requestBeforeInputIni(HttpServletRequest httpServletRequest,String OperateType) throws Exception{
    // markInputDto is the blank editable row placed in MarkInputDtoList. markInputDto2 carries
    // only the initial status and is published separately as MarkInputDtoIni.
    MarkInputDto markInputDto = new MarkInputDto();
    MarkInputDto markInputDto2 = new MarkInputDto();
    HttpSession session  = httpServletRequest.getSession();
    // Today's date as yyyy-MM-dd fills both InputTime and UseDate.
    String strDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    String[] visaStatusOptions=null;
    String[] visaStatusOptionValeus=null;
    String pageTitle = "";
    String iniVisaStatus="";
    
    // OperateType must be non-null, and each branch compares it with a configured operation code.
    // USED and USEREADYOVER offer just the USEREADY status and start there, while USEREADY offers
    // STORAGE, USEREADY and RECYCLECONFIRM and starts at STORAGE. An unmatched type leaves the
    // options null and the title and initial status empty.
    if (OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.USED"))){
        String[] visaStatusOptions1 = {AppConfig.get("sysconst.VISASTATUSNAME.USEREADY"),
                                   };
        String[] visaStatusOptionValues1 = {AppConfig.get("sysconst.VISASTATUS.USEREADY"),
                                        };
        visaStatusOptions= visaStatusOptions1;
        visaStatusOptionValeus= visaStatusOptionValues1;
        pageTitle = "无号单证使用登记";
        iniVisaStatus = AppConfig.get("sysconst.VISASTATUS.USEREADY");
    }
    else if(OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.USEREADY"))){
        String[] visaStatusOptions1 = {AppConfig.get("sysconst.VISASTATUSNAME.STORAGE"),
                                  AppConfig.get("sysconst.VISASTATUSNAME.USEREADY"),
                                  AppConfig.get("sysconst.VISASTATUSNAME.RECYCLECONFIRM"),
                                  };
  //单证状态选项的对应值
        String[] visaStatusOptionValues1 = {AppConfig.get("sysconst.VISASTATUS.STORAGE"),
                                       AppConfig.get("sysconst.VISASTATUS.USEREADY"),
                                       AppConfig.get("sysconst.VISASTATUS.RECYCLECONFIRM"),
                                       };
        visaStatusOptions= visaStatusOptions1;
        visaStatusOptionValeus= visaStatusOptionValues1;
        pageTitle = "无号单证可使用登记";
        iniVisaStatus = AppConfig.get("sysconst.VISASTATUS.STORAGE");
    }
    else if(OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.USEREADYOVER"))){
        String[] visaStatusOptions1 = {AppConfig.get("sysconst.VISASTATUSNAME.USEREADY"),
                                  };
       visaStatusOptions= visaStatusOptions1;
        visaStatusOptionValeus= new String[]{AppConfig.get("sysconst.VISASTATUS.USEREADY")};
        pageTitle = "无号单证使用登记";
        iniVisaStatus = AppConfig.get("sysconst.VISASTATUS.USEREADY");
    }

    markInputDto.setVisaCode("");
    markInputDto.setVisaName("");
    markInputDto.setVisaKind("");
    markInputDto.setQuantity(0);
    markInputDto.setUserType("");
    markInputDto.setUserCode("");
    markInputDto.setUserName("");
    markInputDto2.setVisaStatus(iniVisaStatus);

    Collection markInputDtoList = new ArrayList();
    markInputDtoList.add(markInputDto);

    httpServletRequest.setAttribute("MarkInputDtoList",markInputDtoList);
    httpServletRequest.setAttribute("MarkInputDtoIni",markInputDto2);
    httpServletRequest.setAttribute("visaStatusOptions",visaStatusOptions);
    httpServletRequest.setAttribute("visaStatusOptionValues",visaStatusOptionValeus);
    httpServletRequest.setAttribute("pageTitle",pageTitle);
    // OperatorCode is the session's UserCode; when that is missing the attribute reads back as
    // null.
    httpServletRequest.setAttribute("OperatorCode",(String)session.getAttribute("UserCode"));
    httpServletRequest.setAttribute("InputTime",strDateTime);
    httpServletRequest.setAttribute("UseDate",strDateTime);
    }

}
