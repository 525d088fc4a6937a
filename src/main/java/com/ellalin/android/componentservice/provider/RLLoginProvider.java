/*
 * Route path constants under /rl/act/ for the login page and enterprise selection, typed as an
 * IBaseProvider.
 */
package com.ellalin.android.componentservice.provider;

public interface RLLoginProvider extends IBaseProvider {

    /******************Activity跳转**********************************************************************/

    /**
     * 登录信息页
     */
    String RL_LOGIN = "/rl/act/RLLogin";

    /**
     * 企业选择
     */
    String RL_LOGIN_ENT_SELECT = "/rl/act/RLLoginEntSelect";

}
