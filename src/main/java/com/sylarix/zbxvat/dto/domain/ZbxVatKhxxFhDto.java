/*
 * Holds one customer of a customer reply as seven String fields that each start as "" and are set
 * and read only through the accessors, with no validation.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One customer (khxx) of a customer reply.
 */
public class ZbxVatKhxxFhDto {
    // 客户编码
    private String khbm = "";
    // 客户税号
    private String khsh = "";
    // 客户名称
    private String khmc = "";
    // 银行账号
    private String yhzh = "";
    // 客户电话
    private String khdh = "";
    // 客户地址
    private String khdz = "";
    // 机构代码
    private String jgdm = "";

    /**
     * Getters return the stored text; null is returned only after a setter was given null, since
     * each field starts as "".
     */
    public String getKhbm() {
        return khbm;
    }
    public void setKhbm(String khbm) {
        this.khbm = khbm;
    }
    public String getKhsh() {
        return khsh;
    }
    public void setKhsh(String khsh) {
        this.khsh = khsh;
    }
    public String getKhmc() {
        return khmc;
    }
    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }
    /**
     * yhzh, khdh and khdz are stored exactly as passed, with no format check.
     */
    public String getYhzh() {
        return yhzh;
    }
    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
    public String getKhdh() {
        return khdh;
    }
    public void setKhdh(String khdh) {
        this.khdh = khdh;
    }
    public String getKhdz() {
        return khdz;
    }
    public void setKhdz(String khdz) {
        this.khdz = khdz;
    }
    /**
     * jgdm stays plain text; nothing here links it to a company object.
     */
    public String getJgdm() {
        return jgdm;
    }
    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }
}
