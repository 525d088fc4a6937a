/*
 * Pairs an environment type code with the name shown for it; only the name has a getter.
 */
package com.ellalin.buyer.bean.common;

/**
 * 运行环境（测试/正式）
 */
public class Env {
    //0测试 1正式
    private int type;
    private String typeName;

    public Env(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
