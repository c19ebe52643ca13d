/*
 * Loads recycle records by primary key through UIVsRecycleAction and stamps each with the current
 * confirmation time and the logged-in user as confirming operator. getVsRecycleInfo does this for
 * one ID, ToDtoList for every submitted row, and RecycleConfirmInputView places a record on the
 * request.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.ui.control.action.UIVsRecycleAction;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 单证回收确认登记ViewHelper
 *
 */
public class RecycleConfirmInputViewHelper
{   
    public void RecycleConfirmInputView(HttpServletRequest httpServletRequest,VsRecycleDto vsRecycleDto) throws Exception
    {
          // getSession() creates a session when the request has none.
          httpServletRequest.getSession();
          httpServletRequest.setAttribute("vsRecycleDto", vsRecycleDto);
    }

    public VsRecycleDto getVsRecycleInfo(HttpServletRequest httpServletRequest) throws Exception
    {
    	HttpSession session = httpServletRequest.getSession();
    	String RecycleID = httpServletRequest.getParameter("vsRecycleRecycleID");

    	UIVsRecycleAction uiVsRecycleAction=new UIVsRecycleAction();
    	VsRecycleDto vsRecycleDto = new VsRecycleDto();

    	// If no record is returned, the setter calls below throw.
    	vsRecycleDto = uiVsRecycleAction.findByPrimaryKey(RecycleID);
    	vsRecycleDto.setConfirmDate(DateTime.current());
    	vsRecycleDto.setOperatorConCode((String)session.getAttribute("UserCode"));
    	vsRecycleDto.setOperatorConName((String)session.getAttribute("UserName"));
    	return vsRecycleDto;
    }

    public Collection ToDtoList(HttpServletRequest httpServletRequest) throws Exception{
    	HttpSession session = httpServletRequest.getSession();
    	int i = 0;
        String[] RecycleID = httpServletRequest.getParameterValues("RecycleID");
        Collection vsRecycleDtoList = new ArrayList();
        UIVsRecycleAction uiVsRecycleAction=new UIVsRecycleAction();
        // RecycleID values are read from index 1, so the first submitted value is never loaded; a
        // missing parameter array makes this loop throw.
        for(i=1;i<RecycleID.length;i++){
        	VsRecycleDto vsRecycleDto = new VsRecycleDto();
        	vsRecycleDto = uiVsRecycleAction.findByPrimaryKey(RecycleID[i]);
        	vsRecycleDto.setConfirmDate(DateTime.current());
        	vsRecycleDto.setOperatorConCode((String)session.getAttribute("UserCode"));
        	vsRecycleDto.setOperatorConName((String)session.getAttribute("UserName"));
        	vsRecycleDtoList.add(vsRecycleDto);
        }
    	return vsRecycleDtoList;
    }

}
