/*
 * Writes a stylesheet link to /payment/css/Standard.css, followed by an inline style block that
 * zeroes the BODY top, left and right borders and sets scrollbar colors. All of this is built as
 * one string and printed in doStartTag. The page and name attributes are kept as tag properties
 * and reset on release.
 */
package com.sylarix.visa.ui.view.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 输出CSS文件名称.
 *
 * 1.保险公司统一采用的CSS文件在程序内固定。
 *
 */
public class UICssTag extends TagSupport {
	protected String page = null;
	private String name = "cssStyle";

	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpSession session = request.getSession();
		String cssString = "<link rel=\"stylesheet\" type=\"text/css\"";
		if (session!=null && session.getAttribute("user")!=null){
			cssString+=" href=\"/payment/css/Standard.css\">";
		}else{
			cssString+=" href=\"/payment/css/Standard.css\">";
		}
		cssString+="<style>";
		cssString+="BODY {";
		cssString+="BORDER-TOP-WIDTH: 0px;";
		cssString+="BORDER-LEFT-WIDTH: 0px;";
		cssString+="BORDER-RIGHT-WIDTH: 0px;";
		cssString+="SCROLLBAR-FACE-COLOR:#FFFFFF;";
		cssString+="SCROLLBAR-HIGHLIGHT-COLOR:#6C90DA;";
		cssString+="SCROLLBAR-3DLIGHT-COLOR:#ffffff;";
		cssString+="SCROLLBAR-ARROW-COLOR:#FFFFFF;";
		cssString+="SCROLLBAR-TRACK-COLOR:#ffffff;";
		cssString+="SCROLLBAR-DARKSHADOW-COLOR:#ffffff;";
		cssString+="}";
		cssString+="</style>";
		JspWriter writer = pageContext.getOut();
		try {
			writer.print(cssString);
		} catch (IOException e) {
			throw new JspException(e.toString());
		}
		// EVAL_BODY_INCLUDE lets the tag body render after the emitted link and style block.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	/**
	 * release restores name to its "cssStyle" default rather than null, so a reused tag instance
	 * given no name attribute still reports that default.
	 */
	public void release() {
		super.release();
		page = null;
		name = "cssStyle";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
