/*
 * Extends VsStorageDtoBase with a printeryName string that starts empty and is set through
 * StringUtils.rightTrim.
 */
package com.sylarix.visa.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsStorageDto extends VsStorageDtoBase implements Serializable {
	private String printeryName;
	
  /**
   * The base class's no-argument constructor runs implicitly before printeryName is initialized.
   */
  public  VsStorageDto()
  {
  	this.printeryName=new String("");
  }
  
  /*printeryName*/
  public void setPrinteryName(String printeryName)
  {
    this.printeryName=StringUtils.rightTrim(printeryName);
  }
  public String getPrinteryName()
  {
    return this.printeryName;
  }
}
