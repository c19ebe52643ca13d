/*
 * Holds seven string values, all starting as an empty string. Each setter passes its argument
 * through StringUtils.rightTrim and stores that result. Each getter returns the stored value
 * unchanged. No setter checks or links one field to another, so the setters can be called in any
 * order.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * PSELE Dto model.
 */
public class UtiPseleDtoBase implements Serializable{
    //field

    //代码库名称
private java.lang.String fileName = "";

    //序号
private java.lang.String orderNo = "";

    //字段名称
private java.lang.String fieldName = "";

    //选择标志
private java.lang.String selFlag = "";

    //表单名称
private java.lang.String tabName = "";

    //WHERE子句
private java.lang.String whereClause = "";

    //代码唯一标志
private java.lang.String flag = "";

    /**
     * A freshly built instance reports an empty string from every getter until its setter is
     * called.
     */
    public UtiPseleDtoBase()
    {
    }

    /**
     * Only the rightTrim result is kept, so a value read back may differ from the argument. Code
     * that compares stored values against raw input should allow for that.
     */
    public void setFileName(String fileNameIn)
    {
        fileName = StringUtils.rightTrim(fileNameIn);
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setOrderNo(String orderNoIn)
    {
        orderNo = StringUtils.rightTrim(orderNoIn);
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public void setFieldName(String fieldNameIn)
    {
        fieldName = StringUtils.rightTrim(fieldNameIn);
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public void setSelFlag(String selFlagIn)
    {
        selFlag = StringUtils.rightTrim(selFlagIn);
    }

    public String getSelFlag()
    {
        return selFlag;
    }

    public void setTabName(String tabNameIn)
    {
        tabName = StringUtils.rightTrim(tabNameIn);
    }

    public String getTabName()
    {
        return tabName;
    }

    public void setWhereClause(String whereClauseIn)
    {
        whereClause = StringUtils.rightTrim(whereClauseIn);
    }

    public String getWhereClause()
    {
        return whereClause;
    }

    public void setFlag(String flagIn)
    {
        flag = StringUtils.rightTrim(flagIn);
    }

    public String getFlag()
    {
        return flag;
    }


}
