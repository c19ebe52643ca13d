/*
 * Adds certiTypeName and billStatusName to VsBillTransferHisDtoBase, storing each through
 * StringUtils.rightTrim; neither is derived from other fields, so callers must set them. The
 * serialVersionUID is the hash of the class name, so renaming or moving the class changes it.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsBillTransferHisDto extends VsBillTransferHisDtoBase implements Serializable {
    private static final long serialVersionUID = VsBillTransferHisDto.class.getName().hashCode();
    private String certiTypeName = ""; //单证类型名称
	private String billStatusName=""; //事件类型
    public VsBillTransferHisDto() {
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
