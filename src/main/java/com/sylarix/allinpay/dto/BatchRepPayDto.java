/*
 * Groups one reqSN, a company code, one TransSumDto and a list of TransDetailsDto into a
 * serializable bean that callers fill through setters before use.
 */
package com.sylarix.allinpay.dto;

import java.util.List;

/**
 * Request of an Allinpay batch pay: the company whose settings sign it, the summary and the transactions.
 */
public class BatchRepPayDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    /**
     * The lower-case field and accessors give the bean property name comcode, while the other
     * request beans in this package expose comCode.
     */
    private String comcode;
    private TransSumDto transSumDto;
    /**
     * The list is stored and returned by reference, so later changes to it by the caller show
     * through here; it stays null until set.
     */
    private List<TransDetailsDto> transDetailsDtos;

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getComcode() {
        return comcode;
    }

    public void setComcode(String comcode) {
        this.comcode = comcode;
    }

    public TransSumDto getTransSumDto() {
        return transSumDto;
    }

    public void setTransSumDto(TransSumDto transSumDto) {
        this.transSumDto = transSumDto;
    }

    public List<TransDetailsDto> getTransDetailsDtos() {
        return transDetailsDtos;
    }

    public void setTransDetailsDtos(List<TransDetailsDto> transDetailsDtos) {
        this.transDetailsDtos = transDetailsDtos;
    }
}
