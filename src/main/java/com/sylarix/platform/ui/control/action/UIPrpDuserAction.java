package com.sylarix.platform.ui.control.action;

import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.common.util.DataUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 人员登录 on the platform side.
 */
public class UIPrpDuserAction {

    /**
     * Runs after the logon check has put the checked user into session attribute "user": replaces
     * it with the platform PrpDuserDto of the same user, which also knows the company logged on to
     * (request parameter comCode, else the user's own company) and the client address. Nothing
     * happens when no user is in the session.
     */
    public void login(HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Object user = session.getAttribute("user");
        if (!(user instanceof com.sylarix.function.insutil.dto.domain.PrpDuserDto)) {
            return;
        }
        PrpDuserDto prpDuserDto = new PrpDuserDto();
        DataUtils.copySimpleObject(prpDuserDto, user);
        String comCode = request.getParameter("comCode");
        if (comCode == null || comCode.trim().equals("")) {
            comCode = prpDuserDto.getComCode();
        }
        prpDuserDto.setLoginComCode(comCode == null ? null : comCode.trim());
        prpDuserDto.setRemoteAddr(request.getRemoteAddr());
        session.setAttribute("user", prpDuserDto);
    }
}
