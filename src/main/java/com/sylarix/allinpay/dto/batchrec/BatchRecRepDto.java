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
    private List<TransDetailsRecDto> transDetailsRecDtos;

    public String getReqSN() {
        return reqSN;
    }

    public String getComCode() {
        return comCode;
    }

    public TransSumRecDto getTransSumRecDto() {
        return transSumRecDto;
    }

    public List<TransDetailsRecDto> getTransDetailsRecDtos() {
        return transDetailsRecDtos;
    }

}
