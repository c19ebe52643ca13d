/*
 * Adds a copy method to the voucher-number record. cloneAt builds a new instance and fills it
 * field by field through the inherited setters, so each String value goes through the same
 * StringUtils.rightTrim step a normal set applies.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJvoucherNoDto extends PrpJvoucherNoDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Copies all 20 fields declared in PrpJvoucherNoDtoBase. A field added there stays at its
     * default in the copy unless a matching line is added here. The three DateTime values are
     * passed by reference, so the copy and the original share the same DateTime objects. The
     * result is always a PrpJvoucherNoDto, even when called on a subclass.
     */
    public PrpJvoucherNoDto cloneAt()
    {
        PrpJvoucherNoDto prpJvoucherNoDto = new PrpJvoucherNoDto();
        prpJvoucherNoDto.setAccBookCode(this.getAccBookCode());
        prpJvoucherNoDto.setAccBookType(this.getAccBookType());
        prpJvoucherNoDto.setBranchCode(this.getBranchCode());
        prpJvoucherNoDto.setCenterCode(this.getCenterCode());
        prpJvoucherNoDto.setCurrency2(this.getCurrency2());
        prpJvoucherNoDto.setDiffVoucherNo(this.getDiffVoucherNo());
        prpJvoucherNoDto.setOperateDate(this.getOperateDate());
        prpJvoucherNoDto.setPayRefCode(this.getPayRefCode());
        prpJvoucherNoDto.setPayRefDate(this.getPayRefDate());
        prpJvoucherNoDto.setPayRefNo(this.getPayRefNo());
        prpJvoucherNoDto.setPayRefNoType(this.getPayRefNoType());
        prpJvoucherNoDto.setPayRefUnit(this.getPayRefUnit());
        prpJvoucherNoDto.setRemark(this.getRemark());
        prpJvoucherNoDto.setRePayRefDate(this.getRePayRefDate());
        prpJvoucherNoDto.setReverseFlag(this.getReverseFlag());
        prpJvoucherNoDto.setReVoucherNo(this.getReVoucherNo());
        prpJvoucherNoDto.setSerialNo(this.getSerialNo());
        prpJvoucherNoDto.setVoucherNo(this.getVoucherNo());
        prpJvoucherNoDto.setVoucherType(this.getVoucherType());
        prpJvoucherNoDto.setYearMonth(this.getYearMonth());
        return prpJvoucherNoDto;
    }
}
