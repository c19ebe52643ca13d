/*
 * Describes one transaction-flow record: identifying numbers, buyer and seller details, totals,
 * people's names, tax method and deduction, all held as Strings. A ZbxVatSpmxlbDto holds the
 * record's line items. Every String field starts as "", so an unfilled record reads as empty text
 * rather than null.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * No field is validated or converted here. Dates, amounts and identifiers pass through as whatever
 * text the caller supplies, and a null argument to any setter replaces the "" default.
 */
public class ZbxVatJylsDto {
    //流水单编号
    private String lsdbh = "";
    //批次号
    private String pch = "";
    //发票种类
    private String fpzl = "";
    //单据日期
    private String djrq = "";
    //机构代码
    private String jgdm = "";
    //购货单位编码
    private String ghdwbm = "";
    //购货单位税号
    private String ghdwsbh = "";
    //购货单位名称
    private String ghdwmc = "";
    //购货单位电话/地址
    private String ghdwdzdh = "";
    //购货单位银行账号
    private String ghdwyhzh = "";
    //销货单位税号
    private String xhdwsbh = "";
    //合计金额
    private String hjje = "";
    //合计税额
    private String hjse = "";
    //价税合计
    private String jshj = "";
    //备注
    private String bz = "";
    //收款人名称
    private String skrmc = "";
    //复核人名称
    private String fhrmc = "";
    //购方姓名
    private String gfxm = "";
    //购方证件类型
    private String gfzjlx = "";
    //购方证件号
    private String gfzjh = "";
    //购方邮箱
    private String gfyx = "";
    //购方手机号
    private String gfsjh = "";
    //征税方式
    private String zsfs = "";
    //扣除额
    private String kce = "";
    //商品明细列表
    private ZbxVatSpmxlbDto zbxVatSpmxlbDto;

    public String getLsdbh() {
        return lsdbh;
    }

    public void setLsdbh(String lsdbh) {
        this.lsdbh = lsdbh;
    }

    public String getPch() {
        return pch;
    }

    public void setPch(String pch) {
        this.pch = pch;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getDjrq() {
        return djrq;
    }

    /**
     * The date is kept as free text, and no format is checked, so any pattern the caller chooses
     * is stored unchanged.
     */
    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    public String getJgdm() {
        return jgdm;
    }

    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }

    public String getGhdwbm() {
        return ghdwbm;
    }

    public void setGhdwbm(String ghdwbm) {
        this.ghdwbm = ghdwbm;
    }

    public String getGhdwsbh() {
        return ghdwsbh;
    }

    public void setGhdwsbh(String ghdwsbh) {
        this.ghdwsbh = ghdwsbh;
    }

    public String getGhdwmc() {
        return ghdwmc;
    }

    public void setGhdwmc(String ghdwmc) {
        this.ghdwmc = ghdwmc;
    }

    public String getGhdwdzdh() {
        return ghdwdzdh;
    }

    public void setGhdwdzdh(String ghdwdzdh) {
        this.ghdwdzdh = ghdwdzdh;
    }

    public String getGhdwyhzh() {
        return ghdwyhzh;
    }

    public void setGhdwyhzh(String ghdwyhzh) {
        this.ghdwyhzh = ghdwyhzh;
    }

    public String getXhdwsbh() {
        return xhdwsbh;
    }

    public void setXhdwsbh(String xhdwsbh) {
        this.xhdwsbh = xhdwsbh;
    }

    public String getHjje() {
        return hjje;
    }

    /**
     * Amounts are Strings, so no rounding or arithmetic happens here. For example, setting hjje to
     * "100.00" and hjse to "13.00" leaves jshj at "" until it is set on its own.
     */
    public void setHjje(String hjje) {
        this.hjje = hjje;
    }

    public String getHjse() {
        return hjse;
    }

    public void setHjse(String hjse) {
        this.hjse = hjse;
    }

    public String getJshj() {
        return jshj;
    }

    /**
     * Nothing ties this total to hjje plus hjse or subtracts kce from it. Whoever fills the record
     * must keep these values consistent.
     */
    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getSkrmc() {
        return skrmc;
    }

    public void setSkrmc(String skrmc) {
        this.skrmc = skrmc;
    }

    /**
     * Returns null until a ZbxVatSpmxlbDto is set, unlike the String fields, so code that walks
     * the line items must check for null first.
     */
    public ZbxVatSpmxlbDto getZbxVatSpmxlbDto() {
        return zbxVatSpmxlbDto;
    }

    public void setZbxVatSpmxlbDto(ZbxVatSpmxlbDto zbxVatSpmxlbDto) {
        this.zbxVatSpmxlbDto = zbxVatSpmxlbDto;
    }

    public String getFhrmc() {
        return fhrmc;
    }

    public void setFhrmc(String fhrmc) {
        this.fhrmc = fhrmc;
    }

    public String getGfxm() {
        return gfxm;
    }

    public void setGfxm(String gfxm) {
        this.gfxm = gfxm;
    }

    public String getGfzjlx() {
        return gfzjlx;
    }

    public void setGfzjlx(String gfzjlx) {
        this.gfzjlx = gfzjlx;
    }

    public String getGfzjh() {
        return gfzjh;
    }

    public void setGfzjh(String gfzjh) {
        this.gfzjh = gfzjh;
    }

    public String getGfyx() {
        return gfyx;
    }

    public void setGfyx(String gfyx) {
        this.gfyx = gfyx;
    }

    public String getGfsjh() {
        return gfsjh;
    }

    public void setGfsjh(String gfsjh) {
        this.gfsjh = gfsjh;
    }

    public String getZsfs() {
        return zsfs;
    }

    public void setZsfs(String zsfs) {
        this.zsfs = zsfs;
    }

    public String getKce() {
        return kce;
    }

    /**
     * Stored independently of zsfs; the record does not check that a deduction appears only with a
     * particular tax method.
     */
    public void setKce(String kce) {
        this.kce = kce;
    }
}
