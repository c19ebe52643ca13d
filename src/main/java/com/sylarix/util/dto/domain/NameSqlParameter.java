/*
 * Holds a parameter type and value as private fields, with no accessors.
 */
package com.sylarix.util.dto.domain;

public class NameSqlParameter {
    public NameSqlParameter() {
    }

    private String parameterType;
    private Object parameterValue;
}
