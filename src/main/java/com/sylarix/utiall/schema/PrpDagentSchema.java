/*
 * Holds one PrpDagent row as four strings, AgentCode, AgentName, AgentEName and PermitNo, each
 * starting empty. DBPrpDagent extends it to load a row into itself and creates it for each row it
 * lists.
 */
package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * One PrpDagent (agent) row. Setters and getters right-trim.
 */
public class PrpDagentSchema implements Serializable
{
    private String AgentCode = "";
    private String AgentName = "";
    private String AgentEName = "";
    private String PermitNo = "";

    public void setAgentCode(String AgentCode)
    {
        // Trimmed on the way in, so values read from fixed-width columns are stored without
        // trailing blanks.
        this.AgentCode = Str.rightTrim(AgentCode);
    }
    public String getAgentCode()
    {
        // Trimmed again on the way out, so the getter gives the same form as the setter stores.
        return Str.rightTrim(AgentCode);
    }

    public void setAgentName(String AgentName)
    {
        this.AgentName = Str.rightTrim(AgentName);
    }
    public String getAgentName()
    {
        return Str.rightTrim(AgentName);
    }

    public void setAgentEName(String AgentEName)
    {
        this.AgentEName = Str.rightTrim(AgentEName);
    }
    public String getAgentEName()
    {
        return Str.rightTrim(AgentEName);
    }

    public void setPermitNo(String PermitNo)
    {
        this.PermitNo = Str.rightTrim(PermitNo);
    }
    public String getPermitNo()
    {
        return Str.rightTrim(PermitNo);
    }
}
