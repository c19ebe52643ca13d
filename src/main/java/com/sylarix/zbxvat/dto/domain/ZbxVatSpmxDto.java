/*
 * Holds one product line of an invoice upload as String fields that each start as "" and are read
 * and written only through the accessors. It adds zkhxh to the fields of ZbxVatFsSpmxDto and runs
 * no validation or arithmetic of its own.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One product line (spxx) of an invoice upload.
 */
public class ZbxVatSpmxDto {
    // 序号
    private String xh = "";
    // 商品编码
    private String spbm = "";
    // 自行编码
    private String zxbm = "";
    // 优惠政策标识
    private String yhzcbs = "";
    // 零税率标识
    private String lslbs = "";
    // 增值税特殊管理
    private String zzstsgl = "";
    // 商品名称
    private String spmc = "";
    // 规格型号
    private String ggxh = "";
    // 计量单位
    private String jldw = "";
    // 商品数量
    private String spsl = "";
    // 商品单价
    private String dj = "";
    // 金额
    private String je = "";
    // 税率
    private String sl = "";
    // 税额
    private String se = "";
    // 含税标志
    private String hsbz = "";
    // 发票行性质
    private String fphxz = "";
    // 折扣行序号
    private String zkhxh = "";

    /**
     * Getters return the stored text; each field starts as "", so null comes back only after its
     * setter was handed null.
     */
    public String getXh() {
        return xh;
    }
    /**
     * Setters keep the argument unchanged, with no trimming, range check or format check.
     */
    public void setXh(String xh) {
        this.xh = xh;
    }
    public String getSpbm() {
        return spbm;
    }
    public void setSpbm(String spbm) {
        this.spbm = spbm;
    }
    public String getZxbm() {
        return zxbm;
    }
    public void setZxbm(String zxbm) {
        this.zxbm = zxbm;
    }
    public String getYhzcbs() {
        return yhzcbs;
    }
    public void setYhzcbs(String yhzcbs) {
        this.yhzcbs = yhzcbs;
    }
    public String getLslbs() {
        return lslbs;
    }
    public void setLslbs(String lslbs) {
        this.lslbs = lslbs;
    }
    public String getZzstsgl() {
        return zzstsgl;
    }
    public void setZzstsgl(String zzstsgl) {
        this.zzstsgl = zzstsgl;
    }
    public String getSpmc() {
        return spmc;
    }
    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }
    public String getGgxh() {
        return ggxh;
    }
    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }
    public String getJldw() {
        return jldw;
    }
    public void setJldw(String jldw) {
        this.jldw = jldw;
    }
    /**
     * spsl, dj and je are independent strings: spsl "3" and dj "10" do not fill je, which stays as
     * it was, "" if it was never set.
     */
    public String getSpsl() {
        return spsl;
    }
    public void setSpsl(String spsl) {
        this.spsl = spsl;
    }
    public String getDj() {
        return dj;
    }
    public void setDj(String dj) {
        this.dj = dj;
    }
    public String getJe() {
        return je;
    }
    public void setJe(String je) {
        this.je = je;
    }
    /**
     * sl and se are kept as text, so neither is parsed or checked against je.
     */
    public String getSl() {
        return sl;
    }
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
    /**
     * fphxz and hsbz accept any string; no set of allowed values is enforced.
     */
    public String getFphxz() {
        return fphxz;
    }
    public void setFphxz(String fphxz) {
        this.fphxz = fphxz;
    }
    /**
     * zkhxh is plain text; nothing checks that it matches the xh of another line in the same
     * upload.
     */
    public String getZkhxh() {
        return zkhxh;
    }
    public void setZkhxh(String zkhxh) {
        this.zkhxh = zkhxh;
    }
}
