/*
 * Holds one user of a user upload as five String fields that start as "" and are filled and read
 * only through the accessors.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One user (ryxx) of a user upload.
 */
public class ZbxVatRyxxDto {
    // 人员编码
    private String rybm = "";
    // 人员名称
    private String rymc = "";
    // 机构代码
    private String jgdm = "";
    // 电话
    private String telephone = "";
    // 邮箱
    private String email = "";

    public String getRybm() {
        return rybm;
    }
    public void setRybm(String rybm) {
        this.rybm = rybm;
    }
    public String getRymc() {
        return rymc;
    }
    public void setRymc(String rymc) {
        this.rymc = rymc;
    }
    public String getJgdm() {
        return jgdm;
    }
    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }
    /**
     * telephone and email accept any string; no format is checked, so "abc" is stored as given.
     */
    public String getTelephone() {
        return telephone;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
}
