/*
 * Holds nine invoice query conditions, each a String that defaults to empty. It is passed to
 * BLVatPlatFormInterfaceFacade.queryInvoice and held inside ZbxVatFpxxDto. Unlike the Vat*DtoBase
 * classes, its setters store values exactly as given, with no trimming, so trailing spaces and
 * null values reach the query unchanged.
 */
package com.sylarix.zbxvat.dto.domain;

/*
 * 发票查询条件节点
 */
public class ZbxVatCxtjDto {
    // 发票种类
    private String fpzl = "";
    // 发票代码
    private String fpdm = "";
    // 发票号码
    private String fphm = "";
    // 零售单编号
    private String lsdbh = "";
    // 批次号
    private String pch = "";
    // 购货单位识别号
    private String ghdwsh = "";
    // 销货单位识别号
    private String xhdwsh = "";
    // 开票日期起
    private String kprqq = "";
    // 开票日期止
    private String kprqz = "";

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getGhdwsh() {
        return ghdwsh;
    }

    public void setGhdwsh(String ghdwsh) {
        this.ghdwsh = ghdwsh;
    }

    public String getXhdwsh() {
        return xhdwsh;
    }

    public void setXhdwsh(String xhdwsh) {
        this.xhdwsh = xhdwsh;
    }

    public String getKprqq() {
        return kprqq;
    }

    /**
     * Stored as a plain string with no format check. Nothing here enforces that kprqq is on or
     * before kprqz.
     */
    public void setKprqq(String kprqq) {
        this.kprqq = kprqq;
    }

    public String getKprqz() {
        return kprqz;
    }

    public void setKprqz(String kprqz) {
        this.kprqz = kprqz;
    }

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
}
