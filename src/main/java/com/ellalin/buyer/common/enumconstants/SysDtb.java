/*
 * Delivery-mode strings held as static final fields of a plain class; each value is spelled
 * exactly like its field name.
 */
package com.ellalin.buyer.common.enumconstants;

/**
 * 物流配送类型
 * SysDtb表
 * Pickup=自提、Express=物流、Distribution=配送、Logistics=同城物流
 */
public class SysDtb {
    public final static String Pickup = "Pickup";
    public final static String Express = "Express";
    public final static String Distribution = "Distribution";
    public final static String Logistics = "Logistics";
}
