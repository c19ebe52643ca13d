/*
 * Carries one invoice header as twenty-three string fields plus a reference to its detail list.
 * Every string field starts as an empty string, so unset values read as "". The detail list has no
 * initialiser and stays null until setZbxVatFpmxlbDto is called. Setters store what they are
 * given, with no trimming, parsing or validation.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One invoice (fpxx) returned by the invoice query.
 */
public class ZbxVatFpxxFhDto {
    // 发票类型
    private String fplx = "";
    // 发票代码
    private String fpdm = "";
    // 发票号码
    private String fphm = "";
    // 开票日期
    private String kprq = "";
    // 购货单位名称
    private String ghdwmc = "";
    // 购货单位税号
    private String ghdwsh = "";
    // 购货单位地址电话
    private String ghdwdzdh = "";
    // 购货单位银行账号
    private String ghdwyhzh = "";
    // 合计金额
    private String hjje = "";
    // 合计税额
    private String hjse = "";
    // 价税合计
    private String jshj = "";
    // 销货单位名称
    private String xsdwmc = "";
    // 销货单位税号
    private String xsdwsh = "";
    // 销货单位地址电话
    private String xsdwdzdh = "";
    // 收款人
    private String skr = "";
    // 开票人
    private String kpr = "";
    // 复核人
    private String fhr = "";
    // 备注
    private String bz = "";
    // 打印标志
    private String dybz = "";
    // 正负数标志
    private String zfsbz = "";
    // 清单标志
    private String qdbz = "";
    // 流水单编号
    private String lsdbh = "";
    // 发票状态
    private String fpzt = "";
    // 发票明细列表
    private ZbxVatFpmxlbDto zbxVatFpmxlbDto;

    public String getFplx() {
        return fplx;
    }
    /**
     * fplx, like the other type and flag fields, is kept as raw text; no set of allowed codes is
     * enforced here.
     */
    public void setFplx(String fplx) {
        this.fplx = fplx;
    }
    public String getFpdm() {
        return fpdm;
    }
    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }
    /**
     * fpdm and fphm are separate fields; no combined key is built from them here.
     */
    public String getFphm() {
        return fphm;
    }
    public void setFphm(String fphm) {
        this.fphm = fphm;
    }
    public String getKprq() {
        return kprq;
    }
    /**
     * The date stays a string in whatever format it was set with; nothing here parses or reformats
     * it.
     */
    public void setKprq(String kprq) {
        this.kprq = kprq;
    }
    public String getGhdwmc() {
        return ghdwmc;
    }
    public void setGhdwmc(String ghdwmc) {
        this.ghdwmc = ghdwmc;
    }
    public String getGhdwsh() {
        return ghdwsh;
    }
    public void setGhdwsh(String ghdwsh) {
        this.ghdwsh = ghdwsh;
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
    public String getHjje() {
        return hjje;
    }
    /**
     * hjje, hjse and jshj are set separately and never compared or recomputed here.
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
    public void setJshj(String jshj) {
        this.jshj = jshj;
    }
    public String getXsdwmc() {
        return xsdwmc;
    }
    public void setXsdwmc(String xsdwmc) {
        this.xsdwmc = xsdwmc;
    }
    public String getXsdwsh() {
        return xsdwsh;
    }
    public void setXsdwsh(String xsdwsh) {
        this.xsdwsh = xsdwsh;
    }
    public String getXsdwdzdh() {
        return xsdwdzdh;
    }
    public void setXsdwdzdh(String xsdwdzdh) {
        this.xsdwdzdh = xsdwdzdh;
    }
    public String getSkr() {
        return skr;
    }
    /**
     * skr, kpr and fhr are set one by one and may be left empty; nothing here requires them.
     */
    public void setSkr(String skr) {
        this.skr = skr;
    }
    public String getKpr() {
        return kpr;
    }
    public void setKpr(String kpr) {
        this.kpr = kpr;
    }
    public String getFhr() {
        return fhr;
    }
    public void setFhr(String fhr) {
        this.fhr = fhr;
    }
    public String getBz() {
        return bz;
    }
    public void setBz(String bz) {
        this.bz = bz;
    }
    public String getDybz() {
        return dybz;
    }
    public void setDybz(String dybz) {
        // Like every setter here, it accepts null, which then replaces the empty default.
        this.dybz = dybz;
    }
    public String getZfsbz() {
        return zfsbz;
    }
    public void setZfsbz(String zfsbz) {
        this.zfsbz = zfsbz;
    }
    public String getQdbz() {
        return qdbz;
    }
    public void setQdbz(String qdbz) {
        this.qdbz = qdbz;
    }
    public String getLsdbh() {
        return lsdbh;
    }
    public void setLsdbh(String lsdbh) {
        this.lsdbh = lsdbh;
    }
    public String getFpzt() {
        return fpzt;
    }
    public void setFpzt(String fpzt) {
        this.fpzt = fpzt;
    }
    /**
     * Returns null until setZbxVatFpmxlbDto is called, unlike the string getters, which default to
     * "". Callers that walk to the detail lines must check for null.
     */
    public ZbxVatFpmxlbDto getZbxVatFpmxlbDto() {
        return zbxVatFpmxlbDto;
    }
    public void setZbxVatFpmxlbDto(ZbxVatFpmxlbDto zbxVatFpmxlbDto) {
        // Keeps the same list object the caller passes, so later changes to it show through this
        // invoice.
        this.zbxVatFpmxlbDto = zbxVatFpmxlbDto;
    }
}
