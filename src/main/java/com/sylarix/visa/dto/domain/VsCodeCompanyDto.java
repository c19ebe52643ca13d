package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p>Class Name: VsCodeCompanyDto.java</p>
 * <p>Description: vs_code_company 单证公司关系表数据层业务类 </p>
 */
public class VsCodeCompanyDto  extends VsCodeCompanyDtoBase implements Serializable {
}
