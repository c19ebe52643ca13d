/*
 * Adds two display-name fields, certiTypeName and billStatusName, to the base record's certiType
 * and billStatus codes. Nothing derives a name from its code, so callers must set both; the
 * serialVersionUID is built from the class name.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsBillTransferDto extends VsBillTransferDtoBase implements Serializable {
    private static final long serialVersionUID = VsBillTransferDto.class.getName().hashCode();
    private String certiTypeName = ""; //单证类型名称
	private String billStatusName=""; //事件类型
    public VsBillTransferDto() {
    }

    public void setCertiTypeName(String certiTypeName) {
		this.certiTypeName = StringUtils.rightTrim(certiTypeName);
	}

	public String getCertiTypeName() {
		return certiTypeName;
	}

	public void setBillStatusName(String billStatusName) {
		this.billStatusName = StringUtils.rightTrim(billStatusName);
	}

	public String getBillStatusName() {
		return billStatusName;
	}
	
}
