/*
 * Kinds of operation-log entry: CREATE, DELETE, UPDATE and READ carry the codes 1 to 4 in that
 * order, each with a readable description.
 */
package com.velnenor.openplatform.log.domain.enu;

/**
 * 操作日志类型
 * 
 *
 */
public enum  OperationLogTypeEnum {
    CREATE(1,"创建操作"), DELETE(2,"删除操作"), UPDATE(3,"更新操作"),READ(4,"读取操作");

    private int type;
    private String description;


    private OperationLogTypeEnum(int type, String description) {
        this.type = type;
        this.description=description;
    }

    public int getType() {
        return type;
    }
    public String getDescription() {
        return description;
    }
}
