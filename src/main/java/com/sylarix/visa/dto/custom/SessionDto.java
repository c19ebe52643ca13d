/*
 * Holds a PrpDuserDto: first a fresh one, then the one read from the servlet session by
 * setPrpDuserDto.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionDto
{

	public SessionDto()
	{
		
	}
	private PrpDuserDto prpDuserDto = new PrpDuserDto(); //用户表

    public PrpDuserDto getPrpDuserDto()
    {
        return prpDuserDto;
    }

    public void setPrpDuserDto(HttpServletRequest httpServletRequest)
    {
        HttpSession httpSession = httpServletRequest.getSession();
        
        // A missing "user" attribute makes the field null; an attribute of another type throws
        // ClassCastException.
        prpDuserDto = (PrpDuserDto)httpSession.getAttribute("user");
    }
	
}
