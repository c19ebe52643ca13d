/*
 * Carries one code and its display name as a serializable pair; both fields start as empty
 * strings, so the getters return "" rather than null until set.
 */
package com.sylarix.visa.utility.dto.custom;

import java.io.Serializable;

public class CodeNameDto implements Serializable{
  private String codeCode = "";
  private String codeName = "";
  public void setCodeCode(String codeCode){
    this.codeCode = codeCode;
  }
  public String getCodeCode(){
    return this.codeCode;
  }

  public void setCodeName(String codeName){
    this.codeName = codeName;
  }

  public String getCodeName(){
    return this.codeName;
  }

}
