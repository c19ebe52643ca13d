/*
 * Extends the payment main bean with three collections. Each starts as its own empty Vector, and
 * each uses raw types, so no element type is enforced. The getters return the live collection, so
 * callers that add to it change this object. The setters replace the reference, and a null passed
 * in is stored.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * @description: 赔款/费用给付主表 用于接受对应数据库的数据信息 及一些为了方便取值的其他信息
 */
public class PrpJpayRefMainDto extends PrpJpayRefMainDtoBase implements Serializable
{
  private static final long serialVersionUID = 1L;
  
  private Collection detailDtos = new Vector(); //赔款/费用给付明细
  private Collection reinsPaymentDtos = new Vector(); //分保赔款给付明细
  private Collection voucherNoVec = new Vector(); //所有财务凭证号
  
  public PrpJpayRefMainDto()
  {
  }
  public Collection getDetailDtos()
  {
    return detailDtos;
  }
  public void setDetailDtos(Collection detailDtos)
  {
    this.detailDtos = detailDtos;
  }
  public Collection getReinsPaymentDtos()
  {
    return reinsPaymentDtos;
  }
  public void setReinsPaymentDtos(Collection reinsPaymentDtos)
  {
    this.reinsPaymentDtos = reinsPaymentDtos;
  }
  public Collection getVoucherNoVec()
  {
    return voucherNoVec;
  }
  public void setVoucherNoVec(Collection voucherNoVec)
  {
    this.voucherNoVec = voucherNoVec;
  }
}
