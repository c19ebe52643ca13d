/*
 * Prepares version-registration page data from the request. It passes through the submitted
 * company codes and, depending on the edit mode, sets request attributes and defaults on a
 * VsCodeDto.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title:前台表单转换成后台dto </p>
 */
public class VsCodeViewHelper {

  public VsCodeViewHelper() {
    }

  /**
   * 功能: 从前端的机构代码转化成str[].
   * @param request HttpServletRequest
   * @return String[]
   * @throws Exception
   */
  public String [] requestToComCode(HttpServletRequest request) throws Exception {
    String[] ComCode ;
    // getParameterValues returns null when the form sent no vsCodeCompanyComCode, so callers get
    // null rather than an empty array.
    ComCode = request.getParameterValues("vsCodeCompanyComCode");
    return ComCode;
  }
  /**
   * 功能:版本登记信息页面设置.
   * @param request HttpServletRequest
   * @param EditType String
   * @param vsCodeDto VsCodeDto
   * @throws Exception
   */
  public void VersionRegistView(HttpServletRequest request, String EditType, VsCodeDto vsCodeDto) throws Exception {
    HttpSession session = request.getSession();

     // EditType must be non-null, since equals is called on it; values other than "input" or
     // "update" leave both request and DTO unchanged.
     if (EditType.equals("input")) {
       request.setAttribute("title", "版本登记录入");
       request.setAttribute("classVisaCode", "class=common");
       request.setAttribute("rootComCode", AppConfig.get("sysconst.ROOTCOMCODE"));
       //版本登记时，系统日期为默认发布时间和启用时间
       vsCodeDto.setReleaseDate(new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
       vsCodeDto.setStartUseDate(new DateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
       //登录机构为默认管理机构.
       vsCodeDto.setComCode((String)session.getAttribute("InvoiceComCode"));
       vsCodeDto.setComName((String)session.getAttribute("InvoiceComName"));
      }
      if (EditType.equals("update")) {
        request.setAttribute("title", "版本登记修改");
        // In update mode the visa-code field gets a read-only class, and the DTO's dates and
        // company are not reset.
        request.setAttribute("classVisaCode", "class=readonly readonly");
        request.setAttribute("rootComCode", AppConfig.get("sysconst.ROOTCOMCODE"));
      }
    }
}
