/*
 * Shared string constant for the register module's recommendation code key.
 */
package com.ellalin.buyer.module.register.common;

public interface RegisterConstants {


    //验证码里的推荐码
    String VERIFICATION_RECOMMEND_CODE ="RecommendCode";



}
