/*
 * Launch kinds, each with an explicit int in value: Sign 0, Shop 1, Goods 2.
 */
package com.ellalin.buyer.common.enumconstants;

/**
 * mina启动类型
 */
public enum MinaShareType {
    Sign(0),
    Shop(1),
    Goods(2);

    public final int value;

    MinaShareType(int value) {
        this.value = value;
    }
}
