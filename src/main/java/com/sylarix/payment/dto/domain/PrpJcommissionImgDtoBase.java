/*
 * Holds one image record tied to a commission payment code as a serializable bean with eighteen
 * fields. Every String field is passed through Str.rightTrim twice: once when a setter stores it
 * and again when its getter reads it. imgNo and imgSize are primitives and are stored unchanged.
 * setSchema fills an instance from another one by reading the source's getters, so a copy goes
 * through the same trimming as a normal set.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJcommissionImgDtoBase implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Each String field starts as an empty string rather than null, and the getters apply
   * Str.rightTrim to that stored value.
   */
  private String commissionNo = ""; //佣金给付代码
  /**
   * An int with a default of 0; the setter does no range check and does no trimming.
   */
  private int  imgNo = 0; //图片序号
  private String validStatus = ""; //有效状态
  private String uploadFileName = ""; //上传文件名
  private String imgFileName = ""; //内部文件名
  private String displayName = ""; //显示文件名
  private String picPath = ""; //图片路径
  /**
   * A long with a default of 0, copied unchanged by its setter and by setSchema.
   */
  private long imgSize = 0; //图片大小
  private String operatorCode = ""; //操作人
  private String operatorName = ""; //操作人名称
  private String operatorTime = ""; //操作时间
  private String cancelerCode = ""; //取消操作人
  private String cancelerName = ""; //取消操作人名称
  private String cancelTime = ""; //取消操作时间
  private String comCode = ""; //归属机构
  private String flag = ""; //标记
  private String remark = ""; //备注
  private String nodeType = ""; //类型

  public PrpJcommissionImgDtoBase () {}

  public String getCommissionNo() {
    // The value was already trimmed when it was stored, and it is trimmed again here, so reading
    // and writing both go through Str.rightTrim.
    return Str.rightTrim(commissionNo);
  }

  public void setCommissionNo(String commissionNo) {
    // Every String setter in this class follows the same pattern: it hands the argument to
    // Str.rightTrim and stores the result.
    this.commissionNo = Str.rightTrim(commissionNo);
  }

  public int getImgNo() {
    return imgNo;
  }

  public void setImgNo(int imgNo) {
    this.imgNo = imgNo;
  }

  public String getUploadFileName() {
    return Str.rightTrim(uploadFileName);
  }

  public void setUploadFileName(String uploadFileName) {
    this.uploadFileName = Str.rightTrim(uploadFileName);
  }

  public String getImgFileName() {
    return Str.rightTrim(imgFileName);
  }

  public void setImgFileName(String imgFileName) {
    this.imgFileName = Str.rightTrim(imgFileName);
  }

  public String getDisplayName() {
    return Str.rightTrim(displayName);
  }

  public void setDisplayName(String displayName) {
    this.displayName = Str.rightTrim(displayName);
  }

  public String getPicPath() {
    return Str.rightTrim(picPath);
  }

  public void setPicPath(String picPath) {
    this.picPath = Str.rightTrim(picPath);
  }

  public long getImgSize() {
    return imgSize;
  }

  public void setImgSize(long imgSize) {
    this.imgSize = imgSize;
  }

  public String getOperatorCode() {
    return Str.rightTrim(operatorCode);
  }

  public void setOperatorCode(String operatorCode) {
    this.operatorCode = Str.rightTrim(operatorCode);
  }

  public String getOperatorName() {
    return Str.rightTrim(operatorName);
  }

  public void setOperatorName(String operatorName) {
    this.operatorName = Str.rightTrim(operatorName);
  }

  public String getOperatorTime() {
    return Str.rightTrim(operatorTime);
  }

  public void setOperatorTime(String operatorTime) {
    this.operatorTime = Str.rightTrim(operatorTime);
  }

  public String getCancelerCode() {
    return Str.rightTrim(cancelerCode);
  }

  public void setCancelerCode(String cancelerCode) {
    this.cancelerCode = Str.rightTrim(cancelerCode);
  }

  public String getCancelerName() {
    return Str.rightTrim(cancelerName);
  }

  public void setCancelerName(String cancelerName) {
    this.cancelerName = Str.rightTrim(cancelerName);
  }

  public String getCancelTime() {
    return Str.rightTrim(cancelTime);
  }

  public void setCancelTime(String cancelTime) {
    this.cancelTime = Str.rightTrim(cancelTime);
  }

  public String getComCode() {
    return Str.rightTrim(comCode);
  }

  public void setComCode(String comCode) {
    this.comCode = Str.rightTrim(comCode);
  }

  public String getValidStatus() {
    return Str.rightTrim(validStatus);
  }

  public void setValidStatus(String validStatus) {
    this.validStatus = Str.rightTrim(validStatus);
  }

  public String getFlag() {
    return Str.rightTrim(flag);
  }

  public void setFlag(String flag) {
    this.flag = Str.rightTrim(flag);
  }

  public String getRemark() {
    return Str.rightTrim(remark);
  }

  public void setRemark(String remark) {
    this.remark = Str.rightTrim(remark);
  }

  public String getNodeType() {
    return Str.rightTrim(nodeType);
  }

  public void setNodeType(String nodeType) {
    this.nodeType = Str.rightTrim(nodeType);
  }

  /**
   * Copies all eighteen fields from the given instance into this one, in the order they are
   * declared. Each String comes from the source's getter, which has already applied Str.rightTrim,
   * and is trimmed again before it is stored. Passing null throws a NullPointerException at the
   * first getter call, and any fields still to be copied keep their old values.
   */
  public void setSchema(PrpJcommissionImgDtoBase prpJcommissionImgDtoBase)
  {
    this.commissionNo = Str.rightTrim(prpJcommissionImgDtoBase.getCommissionNo());
    // The int and long fields have no trimming step, so they are assigned straight from the
    // source's getters.
    this.imgNo = prpJcommissionImgDtoBase.getImgNo();
    this.validStatus = Str.rightTrim(prpJcommissionImgDtoBase.getValidStatus());
    this.uploadFileName = Str.rightTrim(prpJcommissionImgDtoBase.getUploadFileName());
    this.imgFileName = Str.rightTrim(prpJcommissionImgDtoBase.getImgFileName());
    this.displayName = Str.rightTrim(prpJcommissionImgDtoBase.getDisplayName());
    this.picPath = Str.rightTrim(prpJcommissionImgDtoBase.getPicPath());
    this.imgSize = prpJcommissionImgDtoBase.getImgSize();
    this.operatorCode = Str.rightTrim(prpJcommissionImgDtoBase.getOperatorCode());
    this.operatorName = Str.rightTrim(prpJcommissionImgDtoBase.getOperatorName());
    this.operatorTime = Str.rightTrim(prpJcommissionImgDtoBase.getOperatorTime());
    this.cancelerCode = Str.rightTrim(prpJcommissionImgDtoBase.getCancelerCode());
    this.cancelerName = Str.rightTrim(prpJcommissionImgDtoBase.getCancelerName());
    this.cancelTime = Str.rightTrim(prpJcommissionImgDtoBase.getCancelTime());
    this.comCode = Str.rightTrim(prpJcommissionImgDtoBase.getComCode());
    this.flag = Str.rightTrim(prpJcommissionImgDtoBase.getFlag());
    this.remark = Str.rightTrim(prpJcommissionImgDtoBase.getRemark());
    this.nodeType = Str.rightTrim(prpJcommissionImgDtoBase.getNodeType());
  }
}
