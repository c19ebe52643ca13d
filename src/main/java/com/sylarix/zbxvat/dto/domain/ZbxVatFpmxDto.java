/*
 * Holds the ten values of one invoice detail line as plain strings with no conversion or checking.
 * Every field starts as an empty string, so a getter returns "" for a value never set.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One detail line (fpmx) of an invoice returned by the invoice query.
 */
public class ZbxVatFpmxDto {
    // 发票行性质
    private String fphxz = "";
    // 项目名称
    private String xmmc = "";
    // 规格型号
    private String ggxh = "";
    // 单位
    private String dw = "";
    // 项目数量
    private String xmsl = "";
    // 项目单价
    private String xmdj = "";
    // 项目金额
    private String xmje = "";
    // 税率
    private String sl = "";
    // 税额
    private String se = "";
    // 含税标志
    private String hsbz = "";

    public String getFphxz() {
        return fphxz;
    }
    /**
     * Stores the argument as given; passing null makes getFphxz return null instead of the empty
     * default.
     */
    public void setFphxz(String fphxz) {
        this.fphxz = fphxz;
    }
    public String getXmmc() {
        return xmmc;
    }
    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
    public String getGgxh() {
        return ggxh;
    }
    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }
    public String getDw() {
        return dw;
    }
    public void setDw(String dw) {
        this.dw = dw;
    }
    public String getXmsl() {
        return xmsl;
    }
    /**
     * Values that look numeric stay text here, so any number format is kept exactly as set.
     */
    public void setXmsl(String xmsl) {
        this.xmsl = xmsl;
    }
    public String getXmdj() {
        return xmdj;
    }
    public void setXmdj(String xmdj) {
        this.xmdj = xmdj;
    }
    public String getXmje() {
        return xmje;
    }
    public void setXmje(String xmje) {
        this.xmje = xmje;
    }
    public String getSl() {
        return sl;
    }
    /**
     * Nothing here checks one field against another; this class does no arithmetic.
     */
    public void setSl(String sl) {
        this.sl = sl;
    }
    public String getSe() {
        return se;
    }
    public void setSe(String se) {
        this.se = se;
    }
    public String getHsbz() {
        return hsbz;
    }
    public void setHsbz(String hsbz) {
        this.hsbz = hsbz;
    }
}
