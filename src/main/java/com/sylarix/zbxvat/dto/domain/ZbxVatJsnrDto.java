/*
 * Carries the header shared by ZbxVatXxlsdDto, ZbxVatTyDto and the other paired holders: six
 * String codes plus a nested ZbxVatJsReturnInfoDto and ZbxVatExpandDto. The String fields start as
 * empty strings, so reading one before any set yields "" rather than null. The two nested objects
 * start null, so callers must check them before use.
 */
package com.sylarix.zbxvat.dto.domain;

public class ZbxVatJsnrDto {
    //服务代码
    private String fwdm = "";
    //接入系统代码
    private String jrxtdm = "";
    //请求流水号
    private String jylsh = "";
    //请求日期
    private String jyrq = "";
    //提交时间
    private String jysj = "";
    //交易key
    private String jykey = "";
    //返回信息
    private ZbxVatJsReturnInfoDto zbxVatJsReturnInfoDto;
    //扩展数据域
    private ZbxVatExpandDto zbxVatExpandDto;

    public String getFwdm() {
        return fwdm;
    }

    /**
     * Every String setter here accepts null, which replaces the "" default. A caller that relies
     * on non-null Strings must not pass null.
     */
    public void setFwdm(String fwdm) {
        this.fwdm = fwdm;
    }

    public String getJrxtdm() {
        return jrxtdm;
    }

    public void setJrxtdm(String jrxtdm) {
        this.jrxtdm = jrxtdm;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public String getJyrq() {
        return jyrq;
    }

    public void setJyrq(String jyrq) {
        this.jyrq = jyrq;
    }

    public String getJysj() {
        return jysj;
    }

    public void setJysj(String jysj) {
        this.jysj = jysj;
    }

    public String getJykey() {
        return jykey;
    }

    public void setJykey(String jykey) {
        this.jykey = jykey;
    }

    public ZbxVatJsReturnInfoDto getZbxVatJsReturnInfoDto() {
        return zbxVatJsReturnInfoDto;
    }

    /**
     * Left null unless set, since the header does not create a return-info object itself.
     */
    public void setZbxVatJsReturnInfoDto(ZbxVatJsReturnInfoDto zbxVatJsReturnInfoDto) {
        this.zbxVatJsReturnInfoDto = zbxVatJsReturnInfoDto;
    }

    public ZbxVatExpandDto getZbxVatExpandDto() {
        return zbxVatExpandDto;
    }

    public void setZbxVatExpandDto(ZbxVatExpandDto zbxVatExpandDto) {
        this.zbxVatExpandDto = zbxVatExpandDto;
    }
}
