/*
 * Pairs a statement parameter with its bound value. toString prints them as parameter=value, for
 * example 1=abc, and a null field prints as null.
 */
package com.velnenor.openplatform.jdbc;

public class ParameterValue {
    private Object parameter;
    private Object value;

    public ParameterValue(Object parameter, Object value) {
        this.parameter = parameter;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object getParameter() {
        return parameter;
    }

    @Override
    public String toString() {
        StringBuilder builder=new StringBuilder();
        builder.append(parameter);
        builder.append("=");
        builder.append(value);
        return builder.toString();
    }
}
