package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p>Class Name: VsCodeSetDto.java</p>
 * <p>Description: vs_code_set 单证套餐表数据层业务类 </p>
 */
public class VsCodeSetDto  extends VsCodeSetDtoBase implements Serializable {
}
