/*
 * Carries an agent code and name. Each setter stores StringUtils.rightTrim of its argument, and
 * each getter returns the stored value, which is empty until set.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDagent row (code and name).
 */
public class PrpDagentDto implements Serializable
{
	/** 代理人代码 */
	private String agentCode = "";

	/** 代理人名称 */
	private String agentName = "";

	public void setAgentCode(String agentCode)
	{
		this.agentCode = StringUtils.rightTrim(agentCode);
	}

	public String getAgentCode()
	{
		// Returns the rightTrim result, never the raw argument that was passed to the setter.
		return this.agentCode;
	}

	public void setAgentName(String agentName)
	{
		this.agentName = StringUtils.rightTrim(agentName);
	}

	public String getAgentName()
	{
		return this.agentName;
	}
}
