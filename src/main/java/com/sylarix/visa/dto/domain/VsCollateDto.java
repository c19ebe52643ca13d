package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p>Class Name: VsCollateDto.java</p>
 * <p>Description: vs_collate 校验表数据层业务类 </p>
 */
public class VsCollateDto  extends VsCollateDtoBase implements Serializable {
}
