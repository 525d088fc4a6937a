/*
 * View contract whose single method asks the home screen to start a service.
 */
package com.ellalin.buyer.module.home.viewfeature;

import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;

public interface HomeView extends ViewFeature {

    /**
     * 启动服务
     */
    void bindIMService();
}
