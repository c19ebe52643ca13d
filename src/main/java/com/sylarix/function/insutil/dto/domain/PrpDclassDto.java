/*
 * Holds a class code and its Chinese name, both empty until set; each setter stores
 * StringUtils.rightTrim of its argument.
 */
package com.sylarix.function.insutil.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;

/**
 * One PrpDclass row (code and Chinese name).
 */
public class PrpDclassDto implements Serializable
{
	/** 险类代码 */
	private String classCode = "";

	/** 险类中文名称 */
	private String classCName = "";

	public void setClassCode(String classCode)
	{
		this.classCode = StringUtils.rightTrim(classCode);
	}

	public void setClassCName(String classCName)
	{
		this.classCName = StringUtils.rightTrim(classCName);
	}
}
