/*
 * Holds one PrpDuser row as four strings, UserCode, UserName, UserEName and ComCode, each starting
 * empty. DBPrpDuser loads a row into its own inherited fields or builds one instance per listed
 * row.
 */
package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * One PrpDuser (user) row as the old-style callers read it. Setters and getters right-trim.
 */
public class PrpDuserSchema implements Serializable
{
    private String UserCode = "";
    private String UserName = "";
    private String UserEName = "";
    private String ComCode = "";

    public void setUserCode(String UserCode)
    {
        // Trims on set and again on get, so fixed-width column values come out without trailing
        // blanks.
        this.UserCode = Str.rightTrim(UserCode);
    }
    public String getUserCode()
    {
        return Str.rightTrim(UserCode);
    }

    public void setUserName(String UserName)
    {
        this.UserName = Str.rightTrim(UserName);
    }
    public String getUserName()
    {
        return Str.rightTrim(UserName);
    }

    public void setUserEName(String UserEName)
    {
        this.UserEName = Str.rightTrim(UserEName);
    }
    public String getUserEName()
    {
        return Str.rightTrim(UserEName);
    }

    public void setComCode(String ComCode)
    {
        // ComCode is stored as read from the row's ComCode column, trimmed like the rest.
        this.ComCode = Str.rightTrim(ComCode);
    }
    public String getComCode()
    {
        return Str.rightTrim(ComCode);
    }
}
