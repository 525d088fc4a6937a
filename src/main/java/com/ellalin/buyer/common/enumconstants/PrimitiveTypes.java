/*
 * Maps each supported parameter value type to the lowercase string stored for it, which getType
 * returns.
 */
package com.ellalin.buyer.common.enumconstants;

/**
 * 系统参数值的类型（SysParams.ParmValueType）
 */
public enum PrimitiveTypes {
    BOOLEAN("bool"),
    INT("int");

    private final String type;

    PrimitiveTypes(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
