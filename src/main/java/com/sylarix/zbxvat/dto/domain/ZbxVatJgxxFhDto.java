/*
 * Holds one company of a company reply as four String fields that start as "", set and read only
 * through the accessors.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One company (jgxx) of a company reply.
 */
public class ZbxVatJgxxFhDto {
    // 组织机构代码
    private String jgdm = "";
    // 组织机构名称
    private String jgmc = "";
    // 上级机构代码
    private String sjjgdm = "";
    // 机构描述
    private String jgms = "";

    public String getJgdm() {
        return jgdm;
    }
    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }
    public String getJgmc() {
        return jgmc;
    }
    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }
    /**
     * sjjgdm is stored as given; no link to a parent object is checked or resolved.
     */
    public String getSjjgdm() {
        return sjjgdm;
    }
    public void setSjjgdm(String sjjgdm) {
        this.sjjgdm = sjjgdm;
    }
    public String getJgms() {
        return jgms;
    }
    public void setJgms(String jgms) {
        this.jgms = jgms;
    }
}
