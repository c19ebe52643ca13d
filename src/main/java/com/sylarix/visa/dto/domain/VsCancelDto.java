package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p>Class Name: VsCancelDto.java</p>
 * <p>Description: vs_cancel 注销信息表数据层业务类 </p>
 */
public class VsCancelDto  extends VsCancelDtoBase implements Serializable {
}
