/*
 * Holds a code type, a code and its Chinese and English names as four strings, each starting
 * empty. Unlike the table schemas, its setters store values unchanged, with no trimming, and a
 * null set is returned as null.
 */
package com.sylarix.util.dto.domain;

import java.io.Serializable;

/**
 * One code with its Chinese and English names, as the code translations return it.
 */
public class CodeSchema implements Serializable {

    private String codeType = "";
    private String code = "";
    private String codeCName = "";
    private String codeEName = "";

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        // Stored as passed, with no trimming or null check.
        this.codeType = codeType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeCName() {
        return codeCName;
    }

    public void setCodeCName(String codeCName) {
        this.codeCName = codeCName;
    }

    public String getCodeEName() {
        return codeEName;
    }

    public void setCodeEName(String codeEName) {
        this.codeEName = codeEName;
    }
}
