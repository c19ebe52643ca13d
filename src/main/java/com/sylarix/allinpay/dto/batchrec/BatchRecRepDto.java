/*
 * Bundles a batch collection request: reqSN and comCode, one TransSumRecDto summary, and the list
 * of TransDetailsRecDto transactions that it sums up.
 */
package com.sylarix.allinpay.dto.batchrec;

import java.util.List;

/**
 * Request of an Allinpay batch collection.
 */
public class BatchRecRepDto implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String reqSN;
    private String comCode;
    private TransSumRecDto transSumRecDto;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through the getter. Null is accepted, and nothing checks the list's size against totalItem
     * of the summary.
     */
    private List<TransDetailsRecDto> transDetailsRecDtos;

    public String getReqSN() {
        return reqSN;
    }

    public void setReqSN(String reqSN) {
        this.reqSN = reqSN;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public TransSumRecDto getTransSumRecDto() {
        return transSumRecDto;
    }

    public void setTransSumRecDto(TransSumRecDto transSumRecDto) {
        this.transSumRecDto = transSumRecDto;
    }

    public List<TransDetailsRecDto> getTransDetailsRecDtos() {
        return transDetailsRecDtos;
    }

    public void setTransDetailsRecDtos(List<TransDetailsRecDto> transDetailsRecDtos) {
        this.transDetailsRecDtos = transDetailsRecDtos;
    }

}
