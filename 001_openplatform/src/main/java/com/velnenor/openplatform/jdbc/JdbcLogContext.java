/*
 * Holds what gets recorded about one JDBC statement for a JdbcProfiler. It stores start and end
 * times, the statement kind, the SQL text, the bound parameters and any thrown exception. toString
 * flattens all of these into one comma-separated line for logging.
 */
package com.velnenor.openplatform.jdbc;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class JdbcLogContext implements Serializable{
    /**
     * Values for type: 0 for a plain Statement and 1 for a PreparedStatement.
     */
    public static final int STATEMENT=0;
    public static final int PREPARED_STATEMENT=1;
    private static final long serialVersionUID=-5954369513116833831L;
    private long startTime;
    private long endTime;
    private int type;
    private StringBuilder sql;
    /**
     * Parameters keep the order they were added, and duplicates stay as separate entries.
     */
    private List<ParameterValue> parameters= new LinkedList<ParameterValue>();
    private Throwable exception;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StringBuilder getSql() {
        return sql;
    }

    /**
     * Stores the caller's builder itself, so later appends by the caller show up here.
     */
    public void setSql(StringBuilder sql) {
        this.sql = sql;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }


    /**
     * Empties only the parameter list; the times, type, SQL and exception keep their values.
     */
    public void clear(){
        parameters.clear();
    }

    public void addParameterValue(Object parameter, Object value){
        parameters.add(new ParameterValue(parameter,value));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("startTime=");
        stringBuilder.append(startTime);
        stringBuilder.append(",endTime=");
        stringBuilder.append(endTime);
        stringBuilder.append(",type=");
        stringBuilder.append(type);
        stringBuilder.append(",sql=");
        stringBuilder.append(sql);
        stringBuilder.append(",parameters={");
        // Every entry is followed by a comma, including the last, so two entries print as
        // parameters={1=a,2=b,}.
        for(ParameterValue parameterValue:parameters) {
            stringBuilder.append(parameterValue);
            stringBuilder.append(",");
        }
        stringBuilder.append("},exception=");
        stringBuilder.append(exception);
        return stringBuilder.toString();
    }
}
