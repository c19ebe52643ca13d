/*
 * Renders the display name of a code held on a page bean. doStartTag fetches the value named by
 * the name, property and scope attributes through Struts RequestUtils.lookup, then passes it with
 * the codeType attribute to UICodeToNameAction.translateCode. It prints the result to the page
 * output. Any failure in translation, including a non-String value or an undefined code type,
 * prints "未知" instead.
 */
package com.sylarix.visa.ui.view.taglib;

import com.sylarix.visa.utility.ui.control.action.UICodeToNameAction;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * 代码转中文tag
 *
 */

public class UICodeToNameTag extends TagSupport {
    private String codeType = "";
    private String name = "";
    private String property = "";
    private String scope = "";

    public int doStartTag() throws JspException {
        Object strCodeCode = "";
        String strCodeName = "";
        String strCodeType = getCodeType();
        //获取代码
        strCodeCode = RequestUtils.lookup(pageContext, name, property, scope);
        //获取代码名称
        try {
            // The cast sits inside the try, so a value that is not a String raises
            // ClassCastException here and falls into the "未知" branch instead of failing the page.
            strCodeName = UICodeToNameAction.translateCode(strCodeType, (String) strCodeCode);
        } catch (Exception ex) {
            strCodeName = "未知";
        }
        //显示到网页
        JspWriter writer = pageContext.getOut();
        try {
            writer.print(strCodeName);
        } catch (IOException e) {
            throw new JspException(e.toString());
        }
        // Returning EVAL_BODY_INCLUDE lets any tag body render after the printed name.
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
        codeType = null;
        name = null;
        property = null;
        scope = null;
    }


    public String getCodeType() {
        return codeType;
    }


    public void setCodeType(String CodeType) {
        this.codeType = CodeType;
    }


    public String getScope() {
        return scope;
    }


    public void setScope(String Scope) {
        this.scope = Scope;
    }


    public String getName() {
        return name;
    }


    public void setName(String Name) {
        this.name = Name;
    }


    public String getProperty() {
        return property;
    }


    public void setProperty(String Property) {
        this.property = Property;
    }

}
