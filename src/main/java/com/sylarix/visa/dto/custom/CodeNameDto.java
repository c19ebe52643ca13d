/*
 * Serializable code-and-name pair whose fields start as empty strings; setters store values as
 * given, and getters return them passed through Str.rightTrim.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class CodeNameDto implements Serializable {

	private String codeCode = "";

	private String codeName = "";

	public void setCodeCode(String codeCode) {
		this.codeCode = codeCode;
	}

	public String getCodeCode() {

		return Str.rightTrim(codeCode);

	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getCodeName() {
		return Str.rightTrim(codeName);
	}

}
