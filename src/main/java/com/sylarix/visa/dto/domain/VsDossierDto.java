package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * <p>Class Name: VsDossierDto.java</p>
 * <p>Description: vs_dossier 出入库档案数据层业务类 </p>
 */
public class VsDossierDto  extends VsDossierDtoBase implements Serializable {
}
