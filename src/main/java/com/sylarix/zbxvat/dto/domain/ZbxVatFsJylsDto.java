/*
 * Holds one minus-invoice transaction as plain mutable fields: every header value is a String that
 * starts as "", and the product lines hang off one ZbxVatFsSpmxlbDto reference that starts as
 * null. Callers fill it through the setters and read it back through the getters. The class keeps
 * no other state and has no methods beyond these accessors. It runs no validation, so any relation
 * between fields, such as amounts adding up, is left to the code that fills it.
 */
package com.sylarix.zbxvat.dto.domain;

/**
 * One minus-invoice transaction (jyls): the ZbxVatJylsDto fields plus the original invoice code and number.
 */
public class ZbxVatFsJylsDto {
    // 流水单号
    private String lsdbh = "";
    // 批次号
    private String pch = "";
    // 发票种类
    private String fpzl = "";
    // 原发票代码
    private String yfpdm = "";
    // 原发票号码
    private String yfphm = "";
    // 单据日期
    private String djrq = "";
    // 机构代码
    private String jgdm = "";
    // 购货单位编码
    private String ghdwbm = "";
    // 购货单位识别号
    private String ghdwsbh = "";
    // 购货单位名称
    private String ghdwmc = "";
    // 购货单位地址电话
    private String ghdwdzdh = "";
    // 购货单位银行账号
    private String ghdwyhzh = "";
    // 销货单位识别号
    private String xhdwsbh = "";
    // 不含税金额合计
    private String hjje = "";
    // 合计税额
    private String hjse = "";
    // 价税合计
    private String jshj = "";
    // 备注
    private String bz = "";
    // 收款人名称
    private String skrmc = "";
    // 复核人名称
    private String fhrmc = "";
    /**
     * These five fields carry no label of their own; like the rest they start as "" and are
     * reached only through their accessors below.
     */
    private String gfxm = "";
    private String gfzjlx = "";
    private String gfzjh = "";
    private String gfyx = "";
    private String gfsjh = "";
    // 征收方式
    private String zsfs = "";
    // 扣除额
    private String kce = "";
    // 商品明细
    private ZbxVatFsSpmxlbDto zbxVatFsSpmxlbDto;

    /**
     * Each String getter returns the stored value as is; because every String field starts as "",
     * a getter yields null only after its setter was handed null.
     */
    public String getLsdbh() {
        return lsdbh;
    }
    /**
     * Each setter stores its argument unchanged, with no trimming, length check or format check,
     * so a value such as "12.3a" is kept exactly as given.
     */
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
    /**
     * yfpdm and yfphm are kept as two independent strings; nothing here checks that both are
     * filled or that they match an existing invoice.
     */
    public String getYfpdm() {
        return yfpdm;
    }
    public void setYfpdm(String yfpdm) {
        this.yfpdm = yfpdm;
    }
    public String getYfphm() {
        return yfphm;
    }
    public void setYfphm(String yfphm) {
        this.yfphm = yfphm;
    }
    public String getDjrq() {
        return djrq;
    }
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
    /**
     * hjje, hjse, jshj and kce are text, not numbers, so this class does no arithmetic and keeps
     * whatever precision or sign the caller supplies.
     */
    public String getHjje() {
        return hjje;
    }
    public void setHjje(String hjje) {
        this.hjje = hjje;
    }
    public String getHjse() {
        return hjse;
    }
    public void setHjse(String hjse) {
        this.hjse = hjse;
    }
    /**
     * jshj is never derived from the other totals: setting hjje to "100.00" and hjse to "13.00"
     * leaves jshj as it was, "" if it was never set.
     */
    public String getJshj() {
        return jshj;
    }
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
    public void setKce(String kce) {
        this.kce = kce;
    }
    /**
     * Unlike the String fields this reference starts as null, so a reader must set it first or
     * check for null before walking the product lines.
     */
    public ZbxVatFsSpmxlbDto getZbxVatFsSpmxlbDto() {
        return zbxVatFsSpmxlbDto;
    }
    /**
     * The same object is stored, not copied, so later changes to that list object are seen through
     * the getter.
     */
    public void setZbxVatFsSpmxlbDto(ZbxVatFsSpmxlbDto zbxVatFsSpmxlbDto) {
        this.zbxVatFsSpmxlbDto = zbxVatFsSpmxlbDto;
    }
}
