/*
 * Holds one PrpMaxNo row as four trimmed strings: GroupNo, TableName, MaxNo and Flag. DBPrpMaxNo
 * extends it, and its insert binds these getters' values in that column order.
 */
package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * One PrpMaxNo row: a free serial of a number group (GroupNo) of a table. Setters and getters
 * right-trim.
 */
public class PrpMaxNoSchema implements Serializable
{
    private String GroupNo = "";
    private String TableName = "";
    private String MaxNo = "";
    private String Flag = "";

    public void setGroupNo(String GroupNo)
    {
        this.GroupNo = Str.rightTrim(GroupNo);
    }
    public String getGroupNo()
    {
        return Str.rightTrim(GroupNo);
    }

    public void setTableName(String TableName)
    {
        this.TableName = Str.rightTrim(TableName);
    }
    public String getTableName()
    {
        return Str.rightTrim(TableName);
    }

    public void setMaxNo(String MaxNo)
    {
        // MaxNo is kept as text, so a serial keeps its leading zeros as written.
        this.MaxNo = Str.rightTrim(MaxNo);
    }
    public String getMaxNo()
    {
        return Str.rightTrim(MaxNo);
    }

    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }

    /**
     * Copies through the other schema's getters, so every value arrives trimmed; a null iSchema
     * throws NullPointerException before any field changes.
     */
    public void setSchema(PrpMaxNoSchema iSchema)
    {
        this.GroupNo = iSchema.getGroupNo();
        this.TableName = iSchema.getTableName();
        this.MaxNo = iSchema.getMaxNo();
        this.Flag = iSchema.getFlag();
    }
}
