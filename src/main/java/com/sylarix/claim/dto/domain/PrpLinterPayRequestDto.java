/*
 * Holds one pay request row with its bank, account, receiver and input date, plus the payment info
 * rows that BLPrpLinterPayRequestFacade attaches by OutId.
 */
package com.sylarix.claim.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import java.io.Serializable;

/**
 * One row of PrpLinterPayRequest; every column is kept as a field of the same name.
 */
public class PrpLinterPayRequestDto implements Serializable {

    private String outId = "";
    private String bank = "";
    private String bankAccount = "";
    private String receiverFullName = "";
    /**
     * Starts as a new DateTime instead of null; the value it holds is decided by DateTime.
     */
    private DateTime inputDate = new DateTime();

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getReceiverFullName() {
        return receiverFullName;
    }

    public void setReceiverFullName(String receiverFullName) {
        this.receiverFullName = receiverFullName;
    }

    public DateTime getInputDate() {
        return inputDate;
    }

    public void setInputDate(DateTime inputDate) {
        this.inputDate = inputDate;
    }

    /**
     * An empty array by default, so a request loaded without children iterates as zero rows
     * instead of failing on null.
     */
    private PrpLinterPaymentInfoDto[] prpLinterPaymentInfoDto = new PrpLinterPaymentInfoDto[0];

    public PrpLinterPaymentInfoDto[] getPrpLinterPaymentInfoDto() {
        return prpLinterPaymentInfoDto;
    }

    /**
     * Stores the array reference given; the facade passes a new array for each request.
     */
    public void setPrpLinterPaymentInfoDto(PrpLinterPaymentInfoDto[] iDto) {
        this.prpLinterPaymentInfoDto = iDto;
    }
}
